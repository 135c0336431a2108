/*
 * Dagger factory that builds a CatalogExtendedPresenter through the module. The
 * ItemsSearchRepository is resolved at once on each get().
 */
package vc.k908.drabetro.ui.catalog_extended;

import javax.inject.Provider;

import vc.k908.drabetro.data.repository.UserRepository;
import vc.k908.drabetro.ui.items_search.ItemsSearchRepository;

/**
 * Each get() creates a new Lazy wrapper. DoubleCheck.lazy calls the provider on first use and
 * caches the result, so each presenter fetches the user repository at most once.
 */
public final class CatalogExtendedModule_ProvidePresenterFactory implements dagger.internal.Factory<CatalogExtendedPresenter> {
  private final CatalogExtendedModule module;

  private final Provider<ItemsSearchRepository> itemsSearchRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * The asserts are checked only when assertions are enabled.
   */
  public CatalogExtendedModule_ProvidePresenterFactory(CatalogExtendedModule module, Provider<ItemsSearchRepository> itemsSearchRepositoryProvider, Provider<UserRepository> userRepositoryProvider) {  assert module != null;
    this.module = module;
    assert itemsSearchRepositoryProvider != null;
    this.itemsSearchRepositoryProvider = itemsSearchRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * userRepositoryProvider is not resolved here. It is passed on wrapped, matching the dagger.Lazy
   * parameter of providePresenter.
   */
  @Override
  public CatalogExtendedPresenter get() {  return dagger.internal.Preconditions.checkNotNull(
      module.providePresenter(itemsSearchRepositoryProvider.get(), dagger.internal.DoubleCheck.lazy(userRepositoryProvider)), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<CatalogExtendedPresenter> create(CatalogExtendedModule module, Provider<ItemsSearchRepository> itemsSearchRepositoryProvider, Provider<UserRepository> userRepositoryProvider) {  return new CatalogExtendedModule_ProvidePresenterFactory(module, itemsSearchRepositoryProvider, userRepositoryProvider);
  }
}
