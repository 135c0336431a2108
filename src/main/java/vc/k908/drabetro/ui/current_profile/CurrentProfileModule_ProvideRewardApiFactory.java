/*
 * Creates the CatalogApi for the graph. get obtains a Retrofit from retrofitProvider, hands it to
 * the module's provideRewardApi and rejects a null result with a NullPointerException. The
 * component wraps this factory in DoubleCheck and feeds the cached CatalogApi into the ApiService
 * factory.
 */
package vc.k908.drabetro.ui.current_profile;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import vc.k908.drabetro.data.api.service.CatalogApi;

public final class CurrentProfileModule_ProvideRewardApiFactory implements Factory<CatalogApi> {

  private final CurrentProfileModule module;

  /**
   * Not read until get, so building the factory does not touch Retrofit.
   */
  private final Provider<Retrofit> retrofitProvider;

  public CurrentProfileModule_ProvideRewardApiFactory(
      CurrentProfileModule module,
      Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CatalogApi get() {  
    return Preconditions.checkNotNull(
        module.provideRewardApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CatalogApi> create(
      CurrentProfileModule module,
      Provider<Retrofit> retrofitProvider) {  
    return new CurrentProfileModule_ProvideRewardApiFactory(module, retrofitProvider);
  }
}
