/*
 * Dagger factory for ItemsSearchRepository that calls the module method provideItemsInteractor
 * with the Application and ItemsSearchApi from its providers.
 */
package vc.k908.drabetro.ui.catalog_extended;

import android.app.Application;

import javax.inject.Provider;

import vc.k908.drabetro.ui.items_search.ItemsSearchApi;
import vc.k908.drabetro.ui.items_search.ItemsSearchRepository;

public final class CatalogExtendedModule_ProvideItemsSearchDataSourceFactory implements dagger.internal.Factory<ItemsSearchRepository> {
  private final CatalogExtendedModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<ItemsSearchApi> itemsSearchApiProvider;

  /**
   * The asserts are checked only with assertions enabled. Without them, null providers fail on the
   * first get().
   */
  public CatalogExtendedModule_ProvideItemsSearchDataSourceFactory(CatalogExtendedModule module, Provider<Application> applicationProvider, Provider<ItemsSearchApi> itemsSearchApiProvider) {  assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert itemsSearchApiProvider != null;
    this.itemsSearchApiProvider = itemsSearchApiProvider;
  }

  /**
   * The Application is resolved first and the ItemsSearchApi second. A null result from the module
   * throws NullPointerException.
   */
  @Override
  public ItemsSearchRepository get() {  return dagger.internal.Preconditions.checkNotNull(
      module.provideItemsInteractor(applicationProvider.get(), itemsSearchApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the module and providers without resolving anything.
   */
  public static dagger.internal.Factory<ItemsSearchRepository> create(CatalogExtendedModule module, Provider<Application> applicationProvider, Provider<ItemsSearchApi> itemsSearchApiProvider) {  return new CatalogExtendedModule_ProvideItemsSearchDataSourceFactory(module, applicationProvider, itemsSearchApiProvider);
  }
}
