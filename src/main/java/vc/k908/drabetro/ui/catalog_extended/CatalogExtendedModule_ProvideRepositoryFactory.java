/*
 * Dagger factory that builds a FavoriteRepository through the module from the FavouritesApi its
 * provider supplies.
 */
package vc.k908.drabetro.ui.catalog_extended;

import javax.inject.Provider;

import vc.k908.drabetro.data.api.service.FavouritesApi;
import vc.k908.drabetro.data.repository.FavoriteRepository;

public final class CatalogExtendedModule_ProvideRepositoryFactory implements dagger.internal.Factory<FavoriteRepository> {
  private final CatalogExtendedModule module;

  private final Provider<FavouritesApi> favouritesApiProvider;

  /**
   * The asserts are checked only with assertions enabled. Otherwise a null provider fails on the
   * first get().
   */
  public CatalogExtendedModule_ProvideRepositoryFactory(CatalogExtendedModule module, Provider<FavouritesApi> favouritesApiProvider) {  assert module != null;
    this.module = module;
    assert favouritesApiProvider != null;
    this.favouritesApiProvider = favouritesApiProvider;
  }

  /**
   * A null from provideRepository throws NullPointerException with this message.
   */
  @Override
  public FavoriteRepository get() {  return dagger.internal.Preconditions.checkNotNull(
      module.provideRepository(favouritesApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<FavoriteRepository> create(CatalogExtendedModule module, Provider<FavouritesApi> favouritesApiProvider) {  return new CatalogExtendedModule_ProvideRepositoryFactory(module, favouritesApiProvider);
  }
}
