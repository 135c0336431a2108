/*
 * Builds LocalFavouritesRepository through the module from the Application, FavouritesApi and
 * FavouritesCacheTtl providers. The component wraps it in DoubleCheck, so this runs once per
 * component.
 */
package app.drabetro.ui.local_favourites;

import android.app.Application;

import javax.inject.Provider;

import vc.k908.drabetro.data.api.service.FavouritesApi;

public final class RepositoryFactory implements dagger.internal.Factory<LocalFavouritesRepository> {
  private final LocalFavouritesModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<FavouritesApi> apiProvider;
  private final Provider<FavouritesCacheTtl> cacheTtlProvider;

  /**
   * The asserts guard only when assertions are enabled; otherwise a null provider surfaces later
   * as NullPointerException in get.
   */
  public RepositoryFactory(LocalFavouritesModule module, Provider<Application> applicationProvider, Provider<FavouritesApi> apiProvider, Provider<FavouritesCacheTtl> cacheTtlProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert cacheTtlProvider != null;
    this.cacheTtlProvider = cacheTtlProvider;
  }

  @Override
  public LocalFavouritesRepository get() {
    // Resolving the API and cache TTL here also triggers their own one-time creation, which in
    // turn pulls Retrofit and SharedPreferences from the parent component.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideRepository(applicationProvider.get(), apiProvider.get(), cacheTtlProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<LocalFavouritesRepository> create(LocalFavouritesModule module, Provider<Application> applicationProvider, Provider<FavouritesApi> apiProvider, Provider<FavouritesCacheTtl> cacheTtlProvider) {
    return new RepositoryFactory(module, applicationProvider, apiProvider, cacheTtlProvider);
  }
}
