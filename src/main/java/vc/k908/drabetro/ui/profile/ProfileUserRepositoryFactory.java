/*
 * Builds the ApiService on each get. It resolves the Application and a CatalogApi from their
 * providers, then passes both to ProfileModule.provideUserRepository.
 */
package vc.k908.drabetro.ui.profile;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vc.k908.drabetro.data.api.service.CatalogApi;
import vc.k908.drabetro.data.repository.ApiService;

public final class ProfileUserRepositoryFactory implements Factory<ApiService> {
  private final ProfileModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<CatalogApi> userApiProvider;

  public ProfileUserRepositoryFactory(
      ProfileModule module,
      Provider<Application> applicationProvider,
      Provider<CatalogApi> userApiProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider fails
    // later, in get.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert userApiProvider != null;
    this.userApiProvider = userApiProvider;
  }

  @Override
  public ApiService get() {
    // Java evaluates arguments left to right, so the Application is resolved before the
    // CatalogApi, and the CatalogApi pulls Retrofit through its own factory. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideUserRepository(applicationProvider.get(), userApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiService> create(
      ProfileModule module,
      Provider<Application> applicationProvider,
      Provider<CatalogApi> userApiProvider) {
    return new ProfileUserRepositoryFactory(module, applicationProvider, userApiProvider);
  }
}
