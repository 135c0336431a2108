package app.drabetro.ui.local_favourites;

import javax.inject.Provider;

import retrofit2.Retrofit;

import vc.k908.drabetro.data.api.service.FavouritesApi;

/**
 * Each get() fetches Retrofit and asks the module for a new service.
 */
public final class ApiServiceFactory implements a.a.b_2<FavouritesApi> {
  private final LocalFavouritesModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceFactory(LocalFavouritesModule module, Provider<Retrofit> retrofitProvider) {
    // These asserts only run with assertions enabled; otherwise a null is kept and fails later.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FavouritesApi get() {
    return a.a.d_2.a(
        module.provideApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<FavouritesApi> create(LocalFavouritesModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiServiceFactory(module, retrofitProvider);
  }
}
