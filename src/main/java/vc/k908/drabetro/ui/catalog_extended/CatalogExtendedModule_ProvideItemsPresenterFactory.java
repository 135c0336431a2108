/*
 * Dagger factory that builds an ItemsSearchResultsPresenter through the module. On each get() it
 * pulls a FavoriteRepository and an ItemsRepository from their providers.
 */
package vc.k908.drabetro.ui.catalog_extended;

import javax.inject.Provider;

import vc.k908.drabetro.data.repository.FavoriteRepository;
import vc.k908.drabetro.data.repository.ItemsRepository;
import vc.k908.drabetro.ui.items_search.ItemsSearchResultsPresenter;

public final class CatalogExtendedModule_ProvideItemsPresenterFactory implements dagger.internal.Factory<ItemsSearchResultsPresenter> {
  private final CatalogExtendedModule module;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<ItemsRepository> itemsRepositoryProvider;

  /**
   * The asserts are checked only with assertions enabled, so null providers otherwise surface on
   * the first get().
   */
  public CatalogExtendedModule_ProvideItemsPresenterFactory(CatalogExtendedModule module, Provider<FavoriteRepository> favoriteRepositoryProvider, Provider<ItemsRepository> itemsRepositoryProvider) {  assert module != null;
    this.module = module;
    assert favoriteRepositoryProvider != null;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    assert itemsRepositoryProvider != null;
    this.itemsRepositoryProvider = itemsRepositoryProvider;
  }

  /**
   * Arguments are resolved left to right, favorites first and then items, before the module method
   * runs. A null result throws NullPointerException.
   */
  @Override
  public ItemsSearchResultsPresenter get() {  return dagger.internal.Preconditions.checkNotNull(
      module.provideItemsPresenter(favoriteRepositoryProvider.get(), itemsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores its arguments. No provider is asked for a value until get().
   */
  public static dagger.internal.Factory<ItemsSearchResultsPresenter> create(CatalogExtendedModule module, Provider<FavoriteRepository> favoriteRepositoryProvider, Provider<ItemsRepository> itemsRepositoryProvider) {  return new CatalogExtendedModule_ProvideItemsPresenterFactory(module, favoriteRepositoryProvider, itemsRepositoryProvider);
  }
}
