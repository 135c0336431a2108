package vc.k908.drabetro.ui.auth_screen;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies AuthInjections.Injector through AuthDataModule.provideRouter. On every get() it builds an
 * AuthInjectorImpl from a repository and validator fetched fresh from their providers.
 */
public final class AuthNavigatorFactory implements Factory<AuthInjections.Injector> {
  private final AuthDataModule module;
  private final Provider<AuthRepository> interactorProvider;
  private final Provider<AuthValidator> validatorProvider;

  public AuthNavigatorFactory(AuthDataModule module, Provider<AuthRepository> interactorProvider,
      Provider<AuthValidator> validatorProvider) {
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert validatorProvider != null;
    this.validatorProvider = validatorProvider;
  }

  @Override
  public AuthInjections.Injector get() {
    // The result is null-checked, so a broken binding fails here.
    return Preconditions.checkNotNull(
        module.provideRouter(interactorProvider.get(), validatorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthInjections.Injector> create(AuthDataModule module,
      Provider<AuthRepository> interactorProvider, Provider<AuthValidator> validatorProvider) {
    return new AuthNavigatorFactory(module, interactorProvider, validatorProvider);
  }
}
