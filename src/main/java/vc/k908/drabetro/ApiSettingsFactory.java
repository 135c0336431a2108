/*
 * Makes AppModule.provideApiSettings available as a provider. Each get reads SharedPreferences
 * from its provider and asks the module for a new TokenStore keyed by API_URL_KEY, with
 * DEFAULT_API_URL as the fallback.
 */
package vc.k908.drabetro;

import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vc.k908.drabetro.support.prefs.TokenStore;

/**
 * Builds the store holding the REST base URL ("api_url").
 */
public final class ApiSettingsFactory implements Factory<TokenStore> {
    private final AppModule module;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public ApiSettingsFactory(AppModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        assert module != null;
        this.module = module;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public TokenStore get() {
        // A null from the module becomes a NullPointerException with this message instead of being
        // returned.
        return Preconditions.checkNotNull(
                module.provideApiSettings(sharedPreferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TokenStore> create(
            AppModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        return new ApiSettingsFactory(module, sharedPreferencesProvider);
    }
}
