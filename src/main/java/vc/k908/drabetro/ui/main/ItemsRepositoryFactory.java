package vc.k908.drabetro.ui.main;

import javax.inject.Provider;

import a.a.b_2;
import a.a.d_2;
import vc.k908.drabetro.data.api.service.UsedItemsApi;
import vc.k908.drabetro.data.repository.ItemsRepository;

/**
 * Builds the ItemsRepository from a UsedItemsApi through provideItemsRepository. The API provider
 * is resolved again on every get().
 */
public final class ItemsRepositoryFactory implements b_2<ItemsRepository> {
  private final MainModule module;
  private final Provider<UsedItemsApi> apiServiceProvider;

  public ItemsRepositoryFactory(MainModule module, Provider<UsedItemsApi> apiServiceProvider) {  
    // These asserts are checked only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override public ItemsRepository get() {  
    return d_2.a(module.provideItemsRepository(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<ItemsRepository> create(MainModule module,
      Provider<UsedItemsApi> apiServiceProvider) {  
    return new ItemsRepositoryFactory(module, apiServiceProvider);
  }
}
