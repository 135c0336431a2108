/*
 * Builds the ApiService for the rewards component. Each get() pulls the Application and CatalogApi
 * from their providers, passes them to RewardsModule.provideRepository and rejects a null result
 * with a NullPointerException. Results are not cached here; the component wraps this factory in
 * DoubleCheck, so the work runs once per component.
 */
package vc.k908.drabetro.ui.rewards;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vc.k908.drabetro.data.api.service.CatalogApi;
import vc.k908.drabetro.data.repository.ApiService;

public final class RewardsModule_ProvideRepositoryFactory implements Factory<ApiService> {
  private final RewardsModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<CatalogApi> apiProvider;

  public RewardsModule_ProvideRepositoryFactory(
      RewardsModule module,
      Provider<Application> applicationProvider,
      Provider<CatalogApi> apiProvider) {
    // Java assertions are off unless enabled, so a null provider may instead surface at the first
    // get().
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public ApiService get() {
    return Preconditions.checkNotNull(
        module.provideRepository(applicationProvider.get(), apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiService> create(
      RewardsModule module,
      Provider<Application> applicationProvider,
      Provider<CatalogApi> apiProvider) {
    return new RewardsModule_ProvideRepositoryFactory(module, applicationProvider, apiProvider);
  }
}
