/*
 * Fills a MainScreenItemsSearchFragment's presenter by passing the provider it holds to
 * PresenterInjector. The component builds one of these through create and calls injectMembers for
 * each fragment.
 */
package vc.k908.drabetro.ui.main;

import javax.inject.Provider;

import dagger.MembersInjector;

import vc.k908.drabetro.base.mvp.PresenterInjector;
import vc.k908.drabetro.ui.items_search.ItemsSearchResultsPresenter;

/**
 * Injects the shared ItemsSearchResultsPresenter into the fragment. The fragment and
 * MainScreenItemsSearchView get the same instance from one component.
 */
public final class MainSearchFragmentInjector
    implements MembersInjector<MainScreenItemsSearchFragment> {
  private final Provider<ItemsSearchResultsPresenter> itemsSearchPresenterProvider;

  public MainSearchFragmentInjector(Provider<ItemsSearchResultsPresenter> itemsSearchPresenterProvider) {
    // The assert fires only with Java assertions enabled; otherwise a null provider is stored as
    // it is.
    assert itemsSearchPresenterProvider != null;
    this.itemsSearchPresenterProvider = itemsSearchPresenterProvider;
  }

  public static MembersInjector<MainScreenItemsSearchFragment> create(
      Provider<ItemsSearchResultsPresenter> itemsSearchPresenterProvider) {
    return new MainSearchFragmentInjector(itemsSearchPresenterProvider);
  }

  @Override
  public void injectMembers(MainScreenItemsSearchFragment instance) {
    // A null target fails with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed, not a presenter, so PresenterInjector decides when get is
    // called.
    PresenterInjector.injectPresenter(instance, itemsSearchPresenterProvider);
  }
}
