/*
 * Dagger members injector for CatalogExtendedCatalogCategoryFragment. It holds the two repository
 * providers and fills the inherited fields through the static helpers of
 * CatalogCategoryFragment_MembersInjector, so the field assignments stay in one place for the base
 * fragment and this subclass.
 */
package vc.k908.drabetro.ui.catalog_extended;

import javax.inject.Provider;

import vc.k908.drabetro.data.repository.FavoriteRepository;
import vc.k908.drabetro.data.repository.ItemsRepository;
import vc.k908.drabetro.ui.catalog_category.CatalogCategoryFragment_MembersInjector;

public final class CatalogExtendedCatalogCategoryFragment_MembersInjector implements dagger.MembersInjector<CatalogExtendedCatalogCategoryFragment> {
  private final Provider<FavoriteRepository> favoritesRepositoryProvider;

  private final Provider<ItemsRepository> itemsRepositoryProvider;

  /**
   * These asserts run only with assertions enabled. Otherwise a null provider fails later, when
   * injectMembers calls get() on it.
   */
  public CatalogExtendedCatalogCategoryFragment_MembersInjector(Provider<FavoriteRepository> favoritesRepositoryProvider, Provider<ItemsRepository> itemsRepositoryProvider) {  assert favoritesRepositoryProvider != null;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    assert itemsRepositoryProvider != null;
    this.itemsRepositoryProvider = itemsRepositoryProvider;
  }

  @Override
  public void injectMembers(CatalogExtendedCatalogCategoryFragment instance) {  if (instance == null) {
    throw new NullPointerException("Cannot inject members into a null reference");
  }
  // injectRepository sets favoritesRepository and injectCatalog sets itemsRepository, so each call
  // fills a different field.
  CatalogCategoryFragment_MembersInjector.injectRepository(instance, favoritesRepositoryProvider);
  CatalogCategoryFragment_MembersInjector.injectCatalog(instance, itemsRepositoryProvider);
  }

  public static dagger.MembersInjector<CatalogExtendedCatalogCategoryFragment> create(Provider<FavoriteRepository> favoritesRepositoryProvider, Provider<ItemsRepository> itemsRepositoryProvider) {  return new CatalogExtendedCatalogCategoryFragment_MembersInjector(favoritesRepositoryProvider, itemsRepositoryProvider);
  }
}
