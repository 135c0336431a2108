/*
 * Gets SharedPreferences from CommonModule.provideSharedPreferences, using the Application from
 * its provider. Several factories in this package take a Provider<SharedPreferences> as their
 * input.
 */
package vc.k908.drabetro.di;

import android.app.Application;
import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
    private final CommonModule module;

    private final Provider<Application> applicationProvider;

    public SharedPreferencesFactory(CommonModule module, Provider<Application> applicationProvider) {
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public SharedPreferences get() {
        // The application is looked up on each call and the module is called again; a null
        // preferences object throws NullPointerException.
        return Preconditions.checkNotNull(
                module.provideSharedPreferences(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SharedPreferences> create(CommonModule module, Provider<Application> applicationProvider) {
        return new SharedPreferencesFactory(module, applicationProvider);
    }
}
