/*
 * Injects a DealView by assigning its presenter field from the provider, rejecting a null view
 * with a NullPointerException.
 */
package vc.k908.drabetro.ui.deal;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class DealView_MembersInjector implements MembersInjector<DealView> {
  private final Provider<vc.k908.drabetro.ui.deal.DealPresenter> presenterProvider;

  public DealView_MembersInjector(Provider<vc.k908.drabetro.ui.deal.DealPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DealView> create(
      Provider<vc.k908.drabetro.ui.deal.DealPresenter> presenterProvider) {
    return new DealView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DealView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so each view receives whatever instance the
    // provider returns at that moment.
    instance.presenter = presenterProvider.get();
  }
}
