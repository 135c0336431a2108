/*
 * Connects AuthModule's validator method to Dagger: the constructor or create() stores the module
 * and two providers, and get() resolves both providers, passes them to the module and turns a null
 * result into an exception instead of returning it.
 */
package vc.k908.drabetro.ui.auth_screen;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import vc.k908.drabetro.support.validation.SimpleValidator;
import vc.k908.drabetro.support.validation.CompositeValidator;
import vc.k908.drabetro.support.ip.IpAddressValidator;

/**
 * Dagger factory for the CompositeValidator built by AuthModule.provideCompositeValidator. Every get() fetches
 * fresh values from both providers and calls the module again.
 */
public final class CompositeValidatorFactory implements Factory<CompositeValidator> {
  private final AuthModule module;
  private final Provider<IpAddressValidator> ipAddressValidatorProvider;
  private final Provider<SimpleValidator> simpleValidatorProvider;

  public CompositeValidatorFactory(AuthModule module, Provider<IpAddressValidator> ipAddressValidatorProvider,
      Provider<SimpleValidator> simpleValidatorProvider) {
    // These asserts run only when the JVM has assertions enabled; without them a null argument is
    // stored and fails later in get().
    assert module != null;
    this.module = module;
    assert ipAddressValidatorProvider != null;
    this.ipAddressValidatorProvider = ipAddressValidatorProvider;
    assert simpleValidatorProvider != null;
    this.simpleValidatorProvider = simpleValidatorProvider;
  }

  @Override
  public CompositeValidator get() {
    // The IP validator is fetched before the simple one, matching the argument order of
    // provideCompositeValidator; a null result throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideCompositeValidator(ipAddressValidatorProvider.get(), simpleValidatorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the Factory interface, so callers do not depend on this class.
   */
  public static Factory<CompositeValidator> create(AuthModule module,
      Provider<IpAddressValidator> ipAddressValidatorProvider, Provider<SimpleValidator> simpleValidatorProvider) {
    return new CompositeValidatorFactory(module, ipAddressValidatorProvider, simpleValidatorProvider);
  }
}
