/*
 * Builds an ItemsRepository on each get() by resolving a UsedItemsApi and passing it to
 * MainModule.provideItemsRepository. UsedItemsApi is the type ApiServiceFactory produces, so the
 * two factories fit together by type.
 */
package vc.k908.drabetro.ui.main;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import vc.k908.drabetro.data.api.service.UsedItemsApi;
import vc.k908.drabetro.data.repository.ItemsRepository;

public final class ItemsRepositoryFactory implements Factory<ItemsRepository> {
  private final MainModule module;
  private final Provider<UsedItemsApi> apiServiceProvider;

  public ItemsRepositoryFactory(MainModule module, Provider<UsedItemsApi> apiServiceProvider) {  
    assert module != null;
    this.module = module;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override public ItemsRepository get() {  
    // The API provider is resolved before the module call, so a failure there is raised before any
    // repository is built.
    return Preconditions.checkNotNull(module.provideItemsRepository(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ItemsRepository> create(MainModule module,
      Provider<UsedItemsApi> apiServiceProvider) {  
    return new ItemsRepositoryFactory(module, apiServiceProvider);
  }
}
