/*
 * Holds only the package-private Injector interface, which declares no methods.
 */
package vc.k908.drabetro.ui.auth_screen;

public class AuthInjections {

  interface Injector {
  }
}
