/*
 * Supplies the FavouritesApi for the local favourites component. On each get call it asks
 * LocalFavouritesModule to build the API from a Retrofit instance pulled from the given provider.
 */
package app.drabetro.ui.local_favourites;

import javax.inject.Provider;

import retrofit2.Retrofit;

import vc.k908.drabetro.data.api.service.FavouritesApi;

public final class ApiServiceFactory implements dagger.internal.Factory<FavouritesApi> {
  private final LocalFavouritesModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceFactory(LocalFavouritesModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FavouritesApi get() {
    // A null result from provideApi throws NullPointerException with this message, so the null
    // never reaches callers.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<FavouritesApi> create(LocalFavouritesModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiServiceFactory(module, retrofitProvider);
  }
}
