/*
 * Dagger factory that builds an ItemsRepository through the module from the UsedItemsApi its
 * provider supplies.
 */
package vc.k908.drabetro.ui.catalog_extended;

import javax.inject.Provider;

import vc.k908.drabetro.data.api.service.UsedItemsApi;
import vc.k908.drabetro.data.repository.ItemsRepository;

public final class CatalogExtendedModule_ProvideSearchRepositoryFactory implements dagger.internal.Factory<ItemsRepository> {
  private final CatalogExtendedModule module;

  private final Provider<UsedItemsApi> usedItemsApiProvider;

  /**
   * The asserts are checked only with assertions enabled. Without them, a null provider fails on
   * the first get().
   */
  public CatalogExtendedModule_ProvideSearchRepositoryFactory(CatalogExtendedModule module, Provider<UsedItemsApi> usedItemsApiProvider) {  assert module != null;
    this.module = module;
    assert usedItemsApiProvider != null;
    this.usedItemsApiProvider = usedItemsApiProvider;
  }

  /**
   * A null from provideSearchRepository throws NullPointerException with this message.
   */
  @Override
  public ItemsRepository get() {  return dagger.internal.Preconditions.checkNotNull(
      module.provideSearchRepository(usedItemsApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<ItemsRepository> create(CatalogExtendedModule module, Provider<UsedItemsApi> usedItemsApiProvider) {  return new CatalogExtendedModule_ProvideSearchRepositoryFactory(module, usedItemsApiProvider);
  }
}
