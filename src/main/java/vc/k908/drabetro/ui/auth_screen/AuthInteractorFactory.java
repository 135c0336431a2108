package vc.k908.drabetro.ui.auth_screen;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import vc.k908.drabetro.support.validation.SimpleValidator;
import vc.k908.drabetro.support.validation.CompositeValidator;
import vc.k908.drabetro.support.ip.IpAddressValidator;

/**
 * Dagger factory for the CompositeValidator built by AuthModule.provideLogger. Every get() fetches
 * fresh values from both providers and calls the module again.
 */
public final class AuthInteractorFactory implements Factory<CompositeValidator> {
  private final AuthModule module;
  private final Provider<IpAddressValidator> repositoryProvider;
  private final Provider<SimpleValidator> apiProvider;

  public AuthInteractorFactory(AuthModule module, Provider<IpAddressValidator> repositoryProvider,
      Provider<SimpleValidator> apiProvider) {
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public CompositeValidator get() {
    // A null from the module fails here with NullPointerException, so it never reaches consumers.
    return Preconditions.checkNotNull(
        module.provideLogger(repositoryProvider.get(), apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CompositeValidator> create(AuthModule module,
      Provider<IpAddressValidator> repositoryProvider, Provider<SimpleValidator> apiProvider) {
    return new AuthInteractorFactory(module, repositoryProvider, apiProvider);
  }
}
