package vc.k908.drabetro.ui.main;

import javax.inject.Provider;

import a.a.b_2;
import a.a.d_2;
import retrofit2.Retrofit;
import vc.k908.drabetro.ui.items_search.ItemsSearchApi;

/**
 * Builds the ItemsSearchApi from Retrofit through provideItemsSearchApi. Retrofit is resolved
 * again on every get().
 */
public final class SearchApiFactory implements b_2<ItemsSearchApi> {
  private final MainModule module;
  private final Provider<Retrofit> retrofitProvider;

  public SearchApiFactory(MainModule module, Provider<Retrofit> retrofitProvider) {  
    // These asserts are checked only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override public ItemsSearchApi get() {  
    return d_2.a(module.provideItemsSearchApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<ItemsSearchApi> create(MainModule module,
      Provider<Retrofit> retrofitProvider) {  
    return new SearchApiFactory(module, retrofitProvider);
  }
}
