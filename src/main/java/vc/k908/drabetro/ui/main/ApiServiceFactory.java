/*
 * Supplies a UsedItemsApi for injection by passing the Retrofit instance from its provider to
 * MainModule.provideUsedItemsApi. Nothing is cached, so each get() asks the Retrofit provider
 * again and builds a new result through the module.
 */
package vc.k908.drabetro.ui.main;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import vc.k908.drabetro.data.api.service.UsedItemsApi;

public final class ApiServiceFactory implements Factory<UsedItemsApi> {
  private final MainModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceFactory(MainModule module, Provider<Retrofit> retrofitProvider) {  
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override public UsedItemsApi get() {  
    // If the module returns null, this fails with a NullPointerException carrying the message, so
    // null never reaches the injected field.
    return Preconditions.checkNotNull(module.provideUsedItemsApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UsedItemsApi> create(MainModule module,
      Provider<Retrofit> retrofitProvider) {  
    return new ApiServiceFactory(module, retrofitProvider);
  }
}
