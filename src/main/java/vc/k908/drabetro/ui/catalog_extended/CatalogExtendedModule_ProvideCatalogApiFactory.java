/*
 * Dagger factory that asks CatalogExtendedModule for a FavouritesApi, built from the provided
 * Retrofit, on each get().
 */
package vc.k908.drabetro.ui.catalog_extended;

import javax.inject.Provider;

import retrofit2.Retrofit;
import vc.k908.drabetro.data.api.service.FavouritesApi;

public final class CatalogExtendedModule_ProvideCatalogApiFactory implements dagger.internal.Factory<FavouritesApi> {
  private final CatalogExtendedModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * The asserts are checked only when assertions are enabled.
   */
  public CatalogExtendedModule_ProvideCatalogApiFactory(CatalogExtendedModule module, Provider<Retrofit> retrofitProvider) {  assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * checkNotNull turns a null from provideCatalogApi into a NullPointerException that carries this
   * message.
   */
  @Override
  public FavouritesApi get() {  return dagger.internal.Preconditions.checkNotNull(
      module.provideCatalogApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<FavouritesApi> create(CatalogExtendedModule module, Provider<Retrofit> retrofitProvider) {  return new CatalogExtendedModule_ProvideCatalogApiFactory(module, retrofitProvider);
  }
}
