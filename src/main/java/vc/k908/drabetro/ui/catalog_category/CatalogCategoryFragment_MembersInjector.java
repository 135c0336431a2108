/*
 * Fills the two repository fields of a BaseCatalogCategoryFragment from Dagger providers.
 * injectMembers sets both fields in one call. The static injectRepository and injectCatalog
 * helpers each set one field, so injectors of subclasses can reuse them without creating an
 * instance of this class.
 */
package vc.k908.drabetro.ui.catalog_category;

import javax.inject.Provider;

import vc.k908.drabetro.data.repository.FavoriteRepository;
import vc.k908.drabetro.data.repository.ItemsRepository;

public final class CatalogCategoryFragment_MembersInjector implements dagger.MembersInjector<BaseCatalogCategoryFragment> {
  private final Provider<FavoriteRepository> catalogRepositoryProvider;

  private final Provider<ItemsRepository> searchRepositoryProvider;

  /**
   * These asserts run only when Java assertions are enabled. Without them a null provider is
   * stored and fails with NullPointerException on the first injection.
   */
  public CatalogCategoryFragment_MembersInjector(Provider<FavoriteRepository> catalogRepositoryProvider, Provider<ItemsRepository> searchRepositoryProvider) {  assert catalogRepositoryProvider != null;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    assert searchRepositoryProvider != null;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public void injectMembers(BaseCatalogCategoryFragment instance) {  if (instance == null) {
    throw new NullPointerException("Cannot inject members into a null reference");
  }
  instance.favoritesRepository = catalogRepositoryProvider.get();
  instance.itemsRepository = searchRepositoryProvider.get();
  }

  public static dagger.MembersInjector<BaseCatalogCategoryFragment> create(Provider<FavoriteRepository> catalogRepositoryProvider, Provider<ItemsRepository> searchRepositoryProvider) {  return new CatalogCategoryFragment_MembersInjector(catalogRepositoryProvider, searchRepositoryProvider);
  }

  /**
   * Sets favoritesRepository only and calls get() once on the given provider.
   */
  public static void injectRepository(BaseCatalogCategoryFragment instance, Provider<FavoriteRepository> catalogRepositoryProvider) {    instance.favoritesRepository = catalogRepositoryProvider.get();
  }

  /**
   * Sets itemsRepository only, the same way that injectRepository sets the other field.
   */
  public static void injectCatalog(BaseCatalogCategoryFragment instance, Provider<ItemsRepository> searchRepositoryProvider) {    instance.itemsRepository = searchRepositoryProvider.get();
  }
}
