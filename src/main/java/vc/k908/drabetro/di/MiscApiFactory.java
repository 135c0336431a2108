/*
 * Supplies MiscApi to the injection graph by handing a Retrofit from its provider to
 * AppModule.provideMiscApi and refusing a null result.
 */
package vc.k908.drabetro.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;
import vc.k908.drabetro.data.api.service.MiscApi;

public final class MiscApiFactory implements Factory<MiscApi> {
    private final AppModule module;

    private final Provider<Retrofit> retrofitProvider;

    public MiscApiFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
        assert module != null;
        this.module = module;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public MiscApi get() {
        // The Retrofit provider is asked on every call, so any caching comes from that provider; a
        // null from the module throws NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideMiscApi(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MiscApi> create(AppModule module, Provider<Retrofit> retrofitProvider) {
        return new MiscApiFactory(module, retrofitProvider);
    }
}
