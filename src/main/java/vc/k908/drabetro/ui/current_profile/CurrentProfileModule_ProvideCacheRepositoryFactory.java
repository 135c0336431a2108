/*
 * Produces the ApiService for the profile graph. Each get pulls the Application and the CatalogApi
 * from their providers and passes them, in that order, to the module's provideCacheRepository.
 * Nothing is cached here; the component wraps this factory in DoubleCheck so one ApiService serves
 * the component.
 */
package vc.k908.drabetro.ui.current_profile;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vc.k908.drabetro.data.api.service.CatalogApi;
import vc.k908.drabetro.data.repository.ApiService;

public final class CurrentProfileModule_ProvideCacheRepositoryFactory implements Factory<ApiService> {

  private final CurrentProfileModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<CatalogApi> rewardApiProvider;

  public CurrentProfileModule_ProvideCacheRepositoryFactory(
      CurrentProfileModule module,
      Provider<Application> applicationProvider,
      Provider<CatalogApi> rewardApiProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert rewardApiProvider != null;
    this.rewardApiProvider = rewardApiProvider;
  }

  @Override
  public ApiService get() {  
    // Both providers are resolved on every call. A null from the module raises a
    // NullPointerException with this message instead of entering the graph.
    return Preconditions.checkNotNull(
        module.provideCacheRepository(applicationProvider.get(), rewardApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The static entry point the component uses; it is equivalent to the constructor.
   */
  public static Factory<ApiService> create(
      CurrentProfileModule module,
      Provider<Application> applicationProvider,
      Provider<CatalogApi> rewardApiProvider) {  
    return new CurrentProfileModule_ProvideCacheRepositoryFactory(module, applicationProvider, rewardApiProvider);
  }
}
