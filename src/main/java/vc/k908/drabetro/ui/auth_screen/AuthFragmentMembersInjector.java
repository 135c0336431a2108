/*
 * Injects an AuthFragment by delegating to PresenterInjector with the presenter provider, and
 * rejects a null instance with NullPointerException.
 */
package vc.k908.drabetro.ui.auth_screen;

import javax.inject.Provider;

import vc.k908.drabetro.base.mvp.PresenterInjector;

public final class AuthFragmentMembersInjector implements dagger.MembersInjector<AuthFragment> {
  private final Provider<AuthPresenter> presenterProvider;  

  public AuthFragmentMembersInjector(Provider<AuthPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AuthFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The shared PresenterInjector helper receives the provider itself rather than an already
    // resolved presenter.
    PresenterInjector.injectPresenter(instance, presenterProvider);
  }

  public static dagger.MembersInjector<AuthFragment> create(Provider<AuthPresenter> presenterProvider) {  
    return new AuthFragmentMembersInjector(presenterProvider);
  }
}
