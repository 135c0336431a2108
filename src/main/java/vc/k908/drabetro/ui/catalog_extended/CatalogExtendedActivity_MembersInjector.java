/*
 * Dagger members injector that sets the presenter field of CatalogExtendedActivity, calling get()
 * on its provider once for each injectMembers call.
 */
package vc.k908.drabetro.ui.catalog_extended;

import javax.inject.Provider;

public final class CatalogExtendedActivity_MembersInjector implements dagger.MembersInjector<CatalogExtendedActivity> {
  private final Provider<CatalogExtendedPresenter> presenterProvider;

  /**
   * The assert is checked only when assertions are enabled.
   */
  public CatalogExtendedActivity_MembersInjector(Provider<CatalogExtendedPresenter> presenterProvider) {  assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CatalogExtendedActivity instance) {  if (instance == null) {
    throw new NullPointerException("Cannot inject members into a null reference");
  }
  instance.presenter = presenterProvider.get();
  }

  public static dagger.MembersInjector<CatalogExtendedActivity> create(Provider<CatalogExtendedPresenter> presenterProvider) {  return new CatalogExtendedActivity_MembersInjector(presenterProvider);
  }
}
