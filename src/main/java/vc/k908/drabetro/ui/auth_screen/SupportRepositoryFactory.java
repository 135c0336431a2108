package vc.k908.drabetro.ui.auth_screen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import vc.k908.drabetro.support.ip.IpAddressValidator;

/**
 * Supplies the IpAddressValidator from AuthModule.provideNotifier. It calls the module on every
 * get() and rejects a null result.
 */
public final class SupportRepositoryFactory implements Factory<IpAddressValidator> {
  private final AuthModule module;

  public SupportRepositoryFactory(AuthModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IpAddressValidator get() {
    return Preconditions.checkNotNull(
        module.provideNotifier(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IpAddressValidator> create(AuthModule module) {
    return new SupportRepositoryFactory(module);
  }
}
