/*
 * Sets the presenter field of a SideMenuView from a SideMenuPresenter provider, asking that
 * provider again on each injectMembers call.
 */
package vc.k908.drabetro.ui.main;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SideMenuView_MembersInjector implements MembersInjector<SideMenuView> {
  private final Provider<SideMenuPresenter> presenterProvider;

  public SideMenuView_MembersInjector(Provider<SideMenuPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SideMenuView> create(Provider<SideMenuPresenter> presenterProvider) {
    return new SideMenuView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SideMenuView instance) {
    // A null target fails here before the provider is asked. The assert above runs only when
    // assertions are enabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
