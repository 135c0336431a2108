/*
 * Fills a MainScreenItemsSearchView's presenter by passing the provider it holds to
 * ItemsSearchView_MembersInjector. The component builds one of these through create and calls
 * injectMembers for each view.
 */
package vc.k908.drabetro.ui.main;

import javax.inject.Provider;

import dagger.MembersInjector;

import vc.k908.drabetro.ui.items_search.ItemsSearchResultsPresenter;
import vc.k908.drabetro.ui.items_search.ItemsSearchView_MembersInjector;

/**
 * Injects the shared ItemsSearchResultsPresenter into the view. This is the same instance the search
 * fragment receives from one component.
 */
public final class MainSearchViewInjector implements MembersInjector<MainScreenItemsSearchView> {
  private final Provider<ItemsSearchResultsPresenter> itemsSearchPresenterProvider;

  public MainSearchViewInjector(Provider<ItemsSearchResultsPresenter> itemsSearchPresenterProvider) {
    // The assert fires only with Java assertions enabled; otherwise a null provider is stored as
    // it is.
    assert itemsSearchPresenterProvider != null;
    this.itemsSearchPresenterProvider = itemsSearchPresenterProvider;
  }

  public static MembersInjector<MainScreenItemsSearchView> create(
      Provider<ItemsSearchResultsPresenter> itemsSearchPresenterProvider) {
    return new MainSearchViewInjector(itemsSearchPresenterProvider);
  }

  @Override
  public void injectMembers(MainScreenItemsSearchView instance) {
    // A null target fails with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed, not a presenter, so the delegate decides when get is called.
    ItemsSearchView_MembersInjector.injectPresenter(instance, itemsSearchPresenterProvider);
  }
}
