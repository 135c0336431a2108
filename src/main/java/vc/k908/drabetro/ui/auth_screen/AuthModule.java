package vc.k908.drabetro.ui.auth_screen;

import vc.k908.drabetro.support.validation.CompositeValidator;
import vc.k908.drabetro.support.ip.IpAddressValidator;
import vc.k908.drabetro.support.validation.SimpleValidator;

/**
 * Every provide method builds a new instance. Sharing is decided by the component wiring.
 */
public class AuthModule {

  SimpleValidator provideStore() {
    return new SimpleValidator(false);
  }

  IpAddressValidator provideNotifier() {
    return new IpAddressValidator();
  }

  CompositeValidator provideLogger(
      IpAddressValidator notifier,
      SimpleValidator store) {
    return new CompositeValidator(false, notifier, store);
  }
}
