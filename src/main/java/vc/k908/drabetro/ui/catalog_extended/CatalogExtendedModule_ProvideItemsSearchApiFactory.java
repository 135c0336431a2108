/*
 * Dagger factory that obtains an ItemsSearchApi from the module, built from the provided Retrofit,
 * on each get().
 */
package vc.k908.drabetro.ui.catalog_extended;

import javax.inject.Provider;

import retrofit2.Retrofit;
import vc.k908.drabetro.ui.items_search.ItemsSearchApi;

public final class CatalogExtendedModule_ProvideItemsSearchApiFactory implements dagger.internal.Factory<ItemsSearchApi> {
  private final CatalogExtendedModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * The asserts are checked only when assertions are enabled.
   */
  public CatalogExtendedModule_ProvideItemsSearchApiFactory(CatalogExtendedModule module, Provider<Retrofit> retrofitProvider) {  assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * A null from provideItemsSearchApi is turned into a NullPointerException with this message.
   */
  @Override
  public ItemsSearchApi get() {  return dagger.internal.Preconditions.checkNotNull(
      module.provideItemsSearchApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<ItemsSearchApi> create(CatalogExtendedModule module, Provider<Retrofit> retrofitProvider) {  return new CatalogExtendedModule_ProvideItemsSearchApiFactory(module, retrofitProvider);
  }
}
