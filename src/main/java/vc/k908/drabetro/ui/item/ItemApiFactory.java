package vc.k908.drabetro.ui.item;

import javax.inject.Provider;

import a.a.b_2;
import a.a.d_2;
import retrofit2.Retrofit;

import vc.k908.drabetro.data.api.service.UsedItemsApi;

/**
 * Supplies UsedItemsApi from ItemModule, asking the Retrofit provider for an instance on every
 * get() call.
 */
public final class ItemApiFactory implements b_2<UsedItemsApi> {
  private final ItemModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Asserts run only when assertions are enabled, so null arguments can otherwise get through and
   * fail later in get().
   */
  public ItemApiFactory(ItemModule module, Provider<Retrofit> retrofitProvider) {  
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UsedItemsApi get() {  
    return d_2.a(
        module.provideItemApi(retrofitProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<UsedItemsApi> create(ItemModule module, Provider<Retrofit> retrofitProvider) {  
    return new ItemApiFactory(module, retrofitProvider);
  }
}
