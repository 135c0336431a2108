/*
 * Supplies an ItemsRepository on each get by passing the UsedItemsApi from rewardApiProvider to
 * the module's provideUserRepository, and rejects null with a NullPointerException. The component
 * passes its cached UsedItemsApi provider as rewardApiProvider and wraps this factory in
 * DoubleCheck, so one repository over one API object serves the whole component.
 */
package vc.k908.drabetro.ui.current_profile;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vc.k908.drabetro.data.api.service.UsedItemsApi;
import vc.k908.drabetro.data.repository.ItemsRepository;

public final class CurrentProfileModule_ProvideUserRepositoryFactory implements Factory<ItemsRepository> {

  private final CurrentProfileModule module;

  private final Provider<UsedItemsApi> rewardApiProvider;

  public CurrentProfileModule_ProvideUserRepositoryFactory(
      CurrentProfileModule module,
      Provider<UsedItemsApi> rewardApiProvider) {
    assert module != null;
    this.module = module;
    assert rewardApiProvider != null;
    this.rewardApiProvider = rewardApiProvider;
  }

  @Override
  public ItemsRepository get() {  
    return Preconditions.checkNotNull(
        module.provideUserRepository(rewardApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ItemsRepository> create(
      CurrentProfileModule module,
      Provider<UsedItemsApi> rewardApiProvider) {  
    return new CurrentProfileModule_ProvideUserRepositoryFactory(module, rewardApiProvider);
  }
}
