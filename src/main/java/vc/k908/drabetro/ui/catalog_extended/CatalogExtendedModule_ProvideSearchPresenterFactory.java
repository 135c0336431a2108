/*
 * Dagger factory that exposes the CatalogExtendedPresenter from its provider as a
 * PersistentSearchPresenter, using bindPresenter.
 */
package vc.k908.drabetro.ui.catalog_extended;

import javax.inject.Provider;

import vc.k908.drabetro.ui.items_search.PersistentSearchPresenter;

public final class CatalogExtendedModule_ProvideSearchPresenterFactory implements dagger.internal.Factory<PersistentSearchPresenter> {
  private final CatalogExtendedModule module;

  private final Provider<CatalogExtendedPresenter> presenterProvider;

  /**
   * The asserts are checked only when assertions are enabled.
   */
  public CatalogExtendedModule_ProvideSearchPresenterFactory(CatalogExtendedModule module, Provider<CatalogExtendedPresenter> presenterProvider) {  assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Returns whatever instance presenterProvider supplies. Whether that is the activity's presenter
   * depends on that provider.
   */
  @Override
  public PersistentSearchPresenter get() {  return dagger.internal.Preconditions.checkNotNull(
      module.bindPresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<PersistentSearchPresenter> create(CatalogExtendedModule module, Provider<CatalogExtendedPresenter> presenterProvider) {  return new CatalogExtendedModule_ProvideSearchPresenterFactory(module, presenterProvider);
  }
}
