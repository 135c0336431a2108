/*
 * Builds Retrofit through NetworkModule.provideRetrofit from three providers: the TokenStore whose
 * token becomes the base URL, the OkHttpClient, and the Gson used by the converter.
 */
package vc.k908.drabetro.di;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import vc.k908.drabetro.support.prefs.TokenStore;

public final class RetrofitFactory implements Factory<Retrofit> {
    private final NetworkModule module;

    private final Provider<TokenStore> apiSettingsProvider;

    private final Provider<OkHttpClient> httpClientProvider;

    private final Provider<Gson> gsonProvider;

    /**
     * These asserts take effect only when assertions are enabled.
     */
    public RetrofitFactory(NetworkModule module, Provider<TokenStore> apiSettingsProvider, Provider<OkHttpClient> httpClientProvider, Provider<Gson> gsonProvider) {
        assert module != null;
        this.module = module;
        assert apiSettingsProvider != null;
        this.apiSettingsProvider = apiSettingsProvider;
        assert httpClientProvider != null;
        this.httpClientProvider = httpClientProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Retrofit get() {
        // Each call resolves all three providers and runs a new Retrofit.Builder, so every get()
        // yields a new Retrofit; a token that Retrofit cannot accept as a base URL throws here,
        // not when the factory is constructed.
        return Preconditions.checkNotNull(
                module.provideRetrofit(apiSettingsProvider.get(), httpClientProvider.get(), gsonProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Retrofit> create(NetworkModule module, Provider<TokenStore> apiSettingsProvider, Provider<OkHttpClient> httpClientProvider, Provider<Gson> gsonProvider) {
        return new RetrofitFactory(module, apiSettingsProvider, httpClientProvider, gsonProvider);
    }
}
