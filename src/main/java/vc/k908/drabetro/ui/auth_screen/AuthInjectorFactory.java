/*
 * Dagger factory that produces the Injector on demand for the auth screen.
 */
package vc.k908.drabetro.ui.auth_screen;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies AuthInjections.Injector through AuthDataModule.provideInjector. On every get() it builds an
 * AuthInjectorImpl from a repository and validator fetched fresh from their providers.
 */
public final class AuthInjectorFactory implements Factory<AuthInjections.Injector> {
  private final AuthDataModule module;
  private final Provider<AuthRepository> repositoryProvider;
  private final Provider<AuthValidator> validatorProvider;

  public AuthInjectorFactory(AuthDataModule module, Provider<AuthRepository> repositoryProvider,
      Provider<AuthValidator> validatorProvider) {
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert validatorProvider != null;
    this.validatorProvider = validatorProvider;
  }

  @Override
  public AuthInjections.Injector get() {
    // The repository provider is called before the validator provider, and the module's result is
    // passed through a null check. A null injector throws NullPointerException with this message.
    // The assertions in the constructor only guard against null providers when assertions are
    // enabled.
    return Preconditions.checkNotNull(
        module.provideInjector(repositoryProvider.get(), validatorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthInjections.Injector> create(AuthDataModule module,
      Provider<AuthRepository> repositoryProvider, Provider<AuthValidator> validatorProvider) {
    return new AuthInjectorFactory(module, repositoryProvider, validatorProvider);
  }
}
