/*
 * Builds the CatalogApi on each get by taking a Retrofit from its provider and passing it to
 * ProfileModule.provideUserApi.
 */
package vc.k908.drabetro.ui.profile;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import vc.k908.drabetro.data.api.service.CatalogApi;

public final class ProfileUserApiFactory implements Factory<CatalogApi> {
  private final ProfileModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProfileUserApiFactory(ProfileModule module, Provider<Retrofit> retrofitProvider) {
    // These asserts run only with JVM assertions enabled; otherwise nulls are stored and fail
    // later, inside get.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CatalogApi get() {
    // Retrofit is fetched on every call; a null result from the module throws NullPointerException
    // instead of being returned.
    return Preconditions.checkNotNull(module.provideUserApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CatalogApi> create(ProfileModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ProfileUserApiFactory(module, retrofitProvider);
  }
}
