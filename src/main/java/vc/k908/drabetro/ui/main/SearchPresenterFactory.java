/*
 * Combines a FavoriteRepository and an ItemsRepository into an ItemsSearchResultsPresenter. The
 * ItemsRepository argument has the type that ItemsRepositoryFactory builds.
 */
package vc.k908.drabetro.ui.main;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import vc.k908.drabetro.data.repository.FavoriteRepository;
import vc.k908.drabetro.data.repository.ItemsRepository;
import vc.k908.drabetro.ui.items_search.ItemsSearchResultsPresenter;

/**
 * Builds the ItemsSearchResultsPresenter through MainModule.provideSearchInteractor. Nothing is cached
 * here: every get() resolves both providers and calls the module again.
 */
public final class SearchPresenterFactory implements Factory<ItemsSearchResultsPresenter> {
  private final MainModule module;
  /**
   * Supplies the FavoriteRepository, which the module takes as its first argument.
   */
  private final Provider<FavoriteRepository> searchParamsProvider;
  /**
   * Supplies the ItemsRepository passed second. The two repository types differ, so the compiler
   * catches a swap of these arguments.
   */
  private final Provider<ItemsRepository> repositoryProvider;

  public SearchPresenterFactory(MainModule module,
      Provider<FavoriteRepository> searchParamsProvider, Provider<ItemsRepository> repositoryProvider) {  
    assert module != null;
    this.module = module;
    assert searchParamsProvider != null;
    this.searchParamsProvider = searchParamsProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override public ItemsSearchResultsPresenter get() {  
    // Java evaluates arguments left to right, so the FavoriteRepository provider is resolved
    // before the ItemsRepository provider. A null presenter from the module becomes a
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideSearchInteractor(searchParamsProvider.get(), repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ItemsSearchResultsPresenter> create(MainModule module,
      Provider<FavoriteRepository> searchParamsProvider, Provider<ItemsRepository> repositoryProvider) {  
    return new SearchPresenterFactory(module, searchParamsProvider, repositoryProvider);
  }
}
