/*
 * Supplies UsedItemsApi instances to the dependency graph by having ItemModule build one from a
 * Retrofit instance. The Retrofit instance is taken from the provider on every get call, and a
 * null result from the module is turned into an exception instead of being returned.
 */
package vc.k908.drabetro.ui.item;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

import vc.k908.drabetro.data.api.service.UsedItemsApi;

public final class ItemApiFactory implements Factory<UsedItemsApi> {
  private final ItemModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ItemApiFactory(ItemModule module, Provider<Retrofit> retrofitProvider) {  
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UsedItemsApi get() {  
    // A null from provideItemApi fails here with the given message rather than reaching the code
    // that injects the API.
    return Preconditions.checkNotNull(
        module.provideItemApi(retrofitProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UsedItemsApi> create(ItemModule module, Provider<Retrofit> retrofitProvider) {  
    return new ItemApiFactory(module, retrofitProvider);
  }
}
