/*
 * Supplies an ItemsRepository built by ProfileModule.provideItemsRepository from a UsedItemsApi
 * that is drawn from the provider on every get call.
 */
package vc.k908.drabetro.ui.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vc.k908.drabetro.data.api.service.UsedItemsApi;
import vc.k908.drabetro.data.repository.ItemsRepository;

public final class ProfileDataSourceFactory implements Factory<ItemsRepository> {
  private final ProfileModule module;

  private final Provider<UsedItemsApi> usedItemsApiProvider;

  public ProfileDataSourceFactory(ProfileModule module,
      Provider<UsedItemsApi> usedItemsApiProvider) {
    // These asserts are evaluated only when assertions are enabled; otherwise a null argument
    // surfaces later, inside get.
    assert module != null;
    this.module = module;
    assert usedItemsApiProvider != null;
    this.usedItemsApiProvider = usedItemsApiProvider;
  }

  @Override
  public ItemsRepository get() {
    // Preconditions.checkNotNull throws a NullPointerException with the given message if the
    // module returns null, so callers never receive a null repository.
    return Preconditions.checkNotNull(
        module.provideItemsRepository(usedItemsApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ItemsRepository> create(
      ProfileModule module, Provider<UsedItemsApi> usedItemsApiProvider) {
    return new ProfileDataSourceFactory(module, usedItemsApiProvider);
  }
}
