package vc.k908.drabetro.ui.auth_screen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import vc.k908.drabetro.support.ip.IpAddressValidator;

/**
 * Supplies the IpAddressValidator from AuthModule.provideIpAddressValidator. It calls the module on every
 * get() and rejects a null result.
 */
public final class IpAddressValidatorFactory implements Factory<IpAddressValidator> {
  private final AuthModule module;

  public IpAddressValidatorFactory(AuthModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IpAddressValidator get() {
    return Preconditions.checkNotNull(
        module.provideIpAddressValidator(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IpAddressValidator> create(AuthModule module) {
    return new IpAddressValidatorFactory(module);
  }
}
