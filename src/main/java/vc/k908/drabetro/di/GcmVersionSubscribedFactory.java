/*
 * Supplies the IntPref on the "gcm_version_subscribed" key, default 0, built by CommonModule over
 * the SharedPreferences fetched on each get(). Each call yields a new wrapper over the same key.
 * DaggerAppComponent stores it in its publishersFeedCounter field and hands it to SessionFactory.
 */
package vc.k908.drabetro.di;

import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vc.k908.drabetro.support.prefs.IntPref;

public final class GcmVersionSubscribedFactory implements Factory<IntPref> {
    private final CommonModule module;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public GcmVersionSubscribedFactory(
            CommonModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        assert module != null;
        this.module = module;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public IntPref get() {
        return provideGcmVersionSubscribed();
    }

    public static Factory<IntPref> create(
            CommonModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        return new GcmVersionSubscribedFactory(module, sharedPreferencesProvider);
    }

    public IntPref provideGcmVersionSubscribed() {
        // Throws a NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(
                module.provideGcmVersionSubscribed(sharedPreferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
