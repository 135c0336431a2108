/*
 * Supplies the TokenStore that CommonModule.provideAuthCookie builds over SharedPreferences, which
 * uses the "auth_cookie" key with an empty-string default. Each get() fetches SharedPreferences
 * from the provider and calls the module again, so every call yields a new store.
 * DaggerAppComponent wraps this factory in DoubleCheck, so the app shares one instance.
 */
package vc.k908.drabetro.di;

import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vc.k908.drabetro.support.prefs.TokenStore;

public final class AuthCookieFactory implements Factory<TokenStore> {
    private final CommonModule module;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public AuthCookieFactory(
            CommonModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null argument shows
        // up as a NullPointerException at the first get().
        assert module != null;
        this.module = module;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public TokenStore get() {
        return provideAuthCookie();
    }

    public static Factory<TokenStore> create(
            CommonModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        return new AuthCookieFactory(module, sharedPreferencesProvider);
    }

    public TokenStore provideAuthCookie() {
        // If the module returns null, checkNotNull throws a NullPointerException with this
        // message, so callers never receive a null store.
        return Preconditions.checkNotNull(
                module.provideAuthCookie(sharedPreferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
