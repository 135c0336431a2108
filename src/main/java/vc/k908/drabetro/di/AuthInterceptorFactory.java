/*
 * Supplies the OkHttp interceptor that CommonModule.provideAuthInterceptor wraps around a
 * TokenStore as an ApiInterceptor. The store comes from tokenProvider on each get(). In
 * DaggerAppComponent that provider is the "token" store, which defaults to null, not the
 * "auth_cookie" store.
 */
package vc.k908.drabetro.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

import vc.k908.drabetro.support.prefs.TokenStore;

public final class AuthInterceptorFactory implements Factory<Interceptor> {
    private final CommonModule module;

    private final Provider<TokenStore> tokenProvider;

    public AuthInterceptorFactory(CommonModule module, Provider<TokenStore> tokenProvider) {
        assert module != null;
        this.module = module;
        assert tokenProvider != null;
        this.tokenProvider = tokenProvider;
    }

    @Override
    public Interceptor get() {
        return provideAuthInterceptor();
    }

    public static Factory<Interceptor> create(CommonModule module, Provider<TokenStore> tokenProvider) {
        return new AuthInterceptorFactory(module, tokenProvider);
    }

    public Interceptor provideAuthInterceptor() {
        // The token store is fetched before the module call, so a failing token provider fails
        // this get() as well.
        return Preconditions.checkNotNull(
                module.provideAuthInterceptor(tokenProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
