/*
 * Injector implementation that also inherits lifecycle subjects and keeps the auth repository and
 * validator it is given; it exposes no methods of its own.
 */
package vc.k908.drabetro.ui.auth_screen;

import vc.k908.drabetro.base.mvp.LifecycleSubjects;

public class AuthInjectorImpl extends LifecycleSubjects<Object> implements AuthInjections.Injector {

  private final AuthRepository authService;
  private final AuthValidator store;

  public AuthInjectorImpl(AuthRepository authService, AuthValidator store) {
    this.authService = authService;
    this.store = store;
  }
}
