/*
 * Dagger members injector for CatalogCategoryItemsSearchView that reuses the static
 * injectPresenter helper of the parent view's injector instead of setting a field itself.
 */
package vc.k908.drabetro.ui.catalog_extended;

import javax.inject.Provider;

import vc.k908.drabetro.ui.items_search.ItemsSearchResultsPresenter;
import vc.k908.drabetro.ui.items_search.ItemsSearchView_MembersInjector;

public final class CatalogCategoryItemsSearchView_MembersInjector implements dagger.MembersInjector<CatalogCategoryItemsSearchView> {
  private final Provider<ItemsSearchResultsPresenter> presenterProvider;

  /**
   * The null check is an assert, so it is skipped unless assertions are enabled.
   */
  public CatalogCategoryItemsSearchView_MembersInjector(Provider<ItemsSearchResultsPresenter> presenterProvider) {  assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CatalogCategoryItemsSearchView instance) {  if (instance == null) {
    throw new NullPointerException("Cannot inject members into a null reference");
  }
  // The null check above runs first, so a null view fails with a clear message before the shared
  // helper is reached.
  ItemsSearchView_MembersInjector.injectPresenter(instance, presenterProvider);
  }

  public static dagger.MembersInjector<CatalogCategoryItemsSearchView> create(Provider<ItemsSearchResultsPresenter> presenterProvider) {  return new CatalogCategoryItemsSearchView_MembersInjector(presenterProvider);
  }
}
