/*
 * Supplies the TokenStore on the "token" key, whose default is null, unlike the empty-string
 * default of the "auth_cookie" store. Each get() builds a new store over SharedPreferences from
 * the provider. DaggerAppComponent caches it and shares it with the auth interceptor and the
 * session manager.
 */
package vc.k908.drabetro.di;

import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vc.k908.drabetro.support.prefs.TokenStore;

public final class TokenFactory implements Factory<TokenStore> {
    private final CommonModule module;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public TokenFactory(CommonModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        assert module != null;
        this.module = module;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public TokenStore get() {
        return provideToken();
    }

    public static Factory<TokenStore> create(
            CommonModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        return new TokenFactory(module, sharedPreferencesProvider);
    }

    public TokenStore provideToken() {
        // Only the store itself must be non-null; a token value of null inside it is allowed.
        return Preconditions.checkNotNull(
                module.provideToken(sharedPreferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
