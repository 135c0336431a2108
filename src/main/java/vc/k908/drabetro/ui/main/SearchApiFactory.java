/*
 * Creates an ItemsSearchApi from the injected Retrofit instance through
 * MainModule.provideItemsSearchApi, resolving Retrofit again on each get(). Its output type is the
 * one SearchStoreFactory consumes.
 */
package vc.k908.drabetro.ui.main;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import vc.k908.drabetro.ui.items_search.ItemsSearchApi;

public final class SearchApiFactory implements Factory<ItemsSearchApi> {
  private final MainModule module;
  private final Provider<Retrofit> retrofitProvider;

  public SearchApiFactory(MainModule module, Provider<Retrofit> retrofitProvider) {  
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override public ItemsSearchApi get() {  
    // Uses the same Retrofit provider type as ApiServiceFactory, but asks the module for the
    // search API instead of UsedItemsApi.
    return Preconditions.checkNotNull(module.provideItemsSearchApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ItemsSearchApi> create(MainModule module,
      Provider<Retrofit> retrofitProvider) {  
    return new SearchApiFactory(module, retrofitProvider);
  }
}
