/*
 * Supplies UserApi by giving CommonModule.provideUserApi a Retrofit from its provider;
 * RetrofitFactory can build that Retrofit.
 */
package vc.k908.drabetro.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;
import vc.k908.drabetro.data.api.service.UserApi;

public final class UserApiFactory implements Factory<UserApi> {
    private final CommonModule module;

    private final Provider<Retrofit> retrofitProvider;

    public UserApiFactory(CommonModule module, Provider<Retrofit> retrofitProvider) {
        assert module != null;
        this.module = module;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public UserApi get() {
        // The Retrofit is resolved on each call, so the base URL in effect is whatever the
        // Retrofit provider yields at that moment; a null from the module throws.
        return Preconditions.checkNotNull(
                module.provideUserApi(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserApi> create(CommonModule module, Provider<Retrofit> retrofitProvider) {
        return new UserApiFactory(module, retrofitProvider);
    }
}
