/*
 * Supplies the validators that the auth component caches: an IP address validator, a simple
 * validator and a composite built from both, with the simple and composite ones constructed with
 * false.
 */
package vc.k908.drabetro.ui.auth_screen;

import vc.k908.drabetro.support.validation.CompositeValidator;
import vc.k908.drabetro.support.ip.IpAddressValidator;
import vc.k908.drabetro.support.validation.SimpleValidator;

public class AuthModule {

  SimpleValidator provideSimpleValidator() {
    return new SimpleValidator(false);
  }

  IpAddressValidator provideIpAddressValidator() {
    return new IpAddressValidator();
  }

  CompositeValidator provideCompositeValidator(
      IpAddressValidator ipAddressValidator,
      SimpleValidator simpleValidator) {
    return new CompositeValidator(false, ipAddressValidator, simpleValidator);
  }
}
