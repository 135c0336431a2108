/*
 * Dagger factory that supplies the rewards screen's CatalogApi. Each get() pulls a Retrofit
 * instance from its provider, hands it to the module's provideApiService and returns the result.
 */
package vc.k908.drabetro.ui.rewards;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vc.k908.drabetro.data.api.service.CatalogApi;

public final class RewardsApiFactory implements Factory<CatalogApi> {
  private final RewardsModule module;
  private final Provider<Retrofit> retrofitProvider;

  public RewardsApiFactory(RewardsModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CatalogApi get() {
    // A null from the module fails here with a NullPointerException instead of being injected.
    return Preconditions.checkNotNull(
        module.provideApiService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CatalogApi> create(RewardsModule module, Provider<Retrofit> retrofitProvider) {
    return new RewardsApiFactory(module, retrofitProvider);
  }
}
