/*
 * Dagger members injector for CatalogExtendedPersistentSearchView that hands its
 * PersistentSearchPresenter provider to the parent view's static injectPresenter helper.
 */
package vc.k908.drabetro.ui.catalog_extended;

import javax.inject.Provider;

import vc.k908.drabetro.ui.items_search.PersistentSearchPresenter;
import vc.k908.drabetro.ui.items_search.PersistentSearchView_MembersInjector;

public final class CatalogExtendedPersistentSearchView_MembersInjector implements dagger.MembersInjector<CatalogExtendedPersistentSearchView> {
  private final Provider<PersistentSearchPresenter> presenterProvider;

  /**
   * The assert is checked only when assertions are enabled.
   */
  public CatalogExtendedPersistentSearchView_MembersInjector(Provider<PersistentSearchPresenter> presenterProvider) {  assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CatalogExtendedPersistentSearchView instance) {  if (instance == null) {
    throw new NullPointerException("Cannot inject members into a null reference");
  }
  // This method never calls get(). The provider itself is passed on to the shared helper.
  PersistentSearchView_MembersInjector.injectPresenter(instance, presenterProvider);
  }

  public static dagger.MembersInjector<CatalogExtendedPersistentSearchView> create(Provider<PersistentSearchPresenter> presenterProvider) {  return new CatalogExtendedPersistentSearchView_MembersInjector(presenterProvider);
  }
}
