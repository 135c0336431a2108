/*
 * Dagger members injector that supplies a CatalogCategoryItemsSearchFragment with an
 * ItemsSearchResultsPresenter provider.
 */
package vc.k908.drabetro.ui.catalog_extended;

import javax.inject.Provider;

import vc.k908.drabetro.base.mvp.PresenterInjector;
import vc.k908.drabetro.ui.items_search.ItemsSearchResultsPresenter;

/**
 * Injects the ItemsSearchResultsPresenter through the shared PresenterInjector helper rather than
 * assigning a field directly.
 */
public final class CatalogCategoryItemsSearchFragment_MembersInjector implements dagger.MembersInjector<CatalogCategoryItemsSearchFragment> {
  private final Provider<ItemsSearchResultsPresenter> presenterProvider;

  /**
   * The assert is checked only when assertions are enabled, so a null provider can otherwise be
   * stored.
   */
  public CatalogCategoryItemsSearchFragment_MembersInjector(Provider<ItemsSearchResultsPresenter> presenterProvider) {  assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CatalogCategoryItemsSearchFragment instance) {  if (instance == null) {
    throw new NullPointerException("Cannot inject members into a null reference");
  }
  // This method never calls get() itself. The provider object is handed over as it is.
  PresenterInjector.injectPresenter(instance, presenterProvider);
  }

  public static dagger.MembersInjector<CatalogCategoryItemsSearchFragment> create(Provider<ItemsSearchResultsPresenter> presenterProvider) {  return new CatalogCategoryItemsSearchFragment_MembersInjector(presenterProvider);
  }
}
