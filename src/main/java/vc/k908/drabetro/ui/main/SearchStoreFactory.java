/*
 * Builds an ItemsSearchRepository from the Application and an ItemsSearchApi through
 * MainModule.provideItemsSearchRepository. ItemsSearchApi is the type SearchApiFactory supplies,
 * and the result is the type ItemsListPresenterFactory takes as its search argument.
 */
package vc.k908.drabetro.ui.main;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import vc.k908.drabetro.ui.items_search.ItemsSearchApi;
import vc.k908.drabetro.ui.items_search.ItemsSearchRepository;

public final class SearchStoreFactory implements Factory<ItemsSearchRepository> {
  private final MainModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<ItemsSearchApi> searchApiProvider;

  public SearchStoreFactory(MainModule module, Provider<Application> applicationProvider,
      Provider<ItemsSearchApi> searchApiProvider) {  
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert searchApiProvider != null;
    this.searchApiProvider = searchApiProvider;
  }

  @Override public ItemsSearchRepository get() {  
    // Both providers are resolved on each call, Application first and the search API second,
    // matching the module method's parameter order. Nothing is cached between calls.
    return Preconditions.checkNotNull(module.provideItemsSearchRepository(applicationProvider.get(), searchApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ItemsSearchRepository> create(MainModule module,
      Provider<Application> applicationProvider, Provider<ItemsSearchApi> searchApiProvider) {  
    return new SearchStoreFactory(module, applicationProvider, searchApiProvider);
  }
}
