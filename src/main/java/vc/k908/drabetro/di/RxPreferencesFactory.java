/*
 * Wraps CommonModule.provideRxPreferences: it takes SharedPreferences from a provider and returns
 * the RxPreferences that the module builds from them. The observable factories in this package
 * take their RxPreferences through a Provider, which this factory can back.
 */
package vc.k908.drabetro.di;

import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vc.k908.drabetro.support.prefs.RxPreferences;

public final class RxPreferencesFactory implements Factory<RxPreferences> {
    private final CommonModule module;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public RxPreferencesFactory(CommonModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        assert module != null;
        this.module = module;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public RxPreferences get() {
        // Each get() fetches the preferences anew and calls the module; a null result throws.
        return Preconditions.checkNotNull(
                module.provideRxPreferences(sharedPreferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RxPreferences> create(CommonModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        return new RxPreferencesFactory(module, sharedPreferencesProvider);
    }
}
