/*
 * Field-injects AuthView by setting its presenter from the provider. Each injection gets whatever
 * the provider returns, so scoping is decided outside this class.
 */
package vc.k908.drabetro.ui.auth_screen;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AuthViewMembersInjector implements MembersInjector<AuthView> {
  private final Provider<AuthPresenter> presenterProvider;

  public AuthViewMembersInjector(Provider<AuthPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AuthView> create(Provider<AuthPresenter> presenterProvider) {
    return new AuthViewMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AuthView instance) {
    // A null instance fails at once with this message rather than during the field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
