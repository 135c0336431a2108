/*
 * Injects FragmentDeal through PresenterInjector rather than by setting a field directly; a null
 * fragment is rejected with a NullPointerException.
 */
package vc.k908.drabetro.ui.deal;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FragmentDeal_MembersInjector implements MembersInjector<vc.k908.drabetro.ui.deal.FragmentDeal> {
  private final Provider<vc.k908.drabetro.ui.deal.DealPresenter> presenterProvider;

  public FragmentDeal_MembersInjector(Provider<vc.k908.drabetro.ui.deal.DealPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<vc.k908.drabetro.ui.deal.FragmentDeal> create(
      Provider<vc.k908.drabetro.ui.deal.DealPresenter> presenterProvider) {
    return new vc.k908.drabetro.ui.deal.FragmentDeal_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(vc.k908.drabetro.ui.deal.FragmentDeal instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed, not a presenter, so obtaining the presenter is left to
    // PresenterInjector.
    vc.k908.drabetro.base.mvp.PresenterInjector.injectPresenter(instance, presenterProvider);
  }
}
