/*
 * Sets CatalogLayout's presenter field from a provider on each injection. A null provider is
 * caught only by an assertion, so only when assertions are enabled, while a null target always
 * throws.
 */
package vc.k908.drabetro.ui.landing;

import javax.inject.Provider;

import vc.k908.drabetro.ui.main.MainPresenter;

public final class CatalogLayout_MembersInjector implements dagger.MembersInjector<CatalogLayout> {
  private final Provider<MainPresenter> presenterProvider;

  public CatalogLayout_MembersInjector(Provider<MainPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<CatalogLayout> create(Provider<MainPresenter> presenterProvider) {  
      return new CatalogLayout_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CatalogLayout instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether each injection gets a new presenter or a shared one depends on the provider.
    instance.presenter = presenterProvider.get();
  }
}
