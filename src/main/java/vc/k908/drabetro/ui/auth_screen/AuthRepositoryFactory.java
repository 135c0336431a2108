/*
 * Dagger factory for the AuthRepository used by the auth screen.
 */
package vc.k908.drabetro.ui.auth_screen;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import vc.k908.drabetro.data.api.service.AuthApi;

/**
 * Supplies AuthRepository through AuthDataModule.provideRepository, with a fresh AuthApi on every
 * call. A null result from the module fails with NullPointerException.
 */
public final class AuthRepositoryFactory implements Factory<AuthRepository> {
  private final AuthDataModule module;
  private final Provider<AuthApi> apiProvider;

  public AuthRepositoryFactory(AuthDataModule module, Provider<AuthApi> apiProvider) {
    // These null checks apply only when assertions are on. Otherwise a null provider fails later,
    // inside get().
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public AuthRepository get() {
    return Preconditions.checkNotNull(
        module.provideRepository(apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthRepository> create(AuthDataModule module,
      Provider<AuthApi> apiProvider) {
    return new AuthRepositoryFactory(module, apiProvider);
  }
}
