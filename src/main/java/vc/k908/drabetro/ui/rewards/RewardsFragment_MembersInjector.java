/*
 * Fills a RewardsFragment's dependencies. The presenter provider goes to PresenterInjector, which
 * sets the presenter, and the analytics field is read from its provider. Both providers are
 * asserted non-null at construction.
 */
package vc.k908.drabetro.ui.rewards;

import dagger.MembersInjector;

import javax.inject.Provider;

import vc.k908.drabetro.base.mvp.PresenterInjector;

public final class RewardsFragment_MembersInjector
    implements MembersInjector<RewardsFragment> {
  private final Provider<RewardsPresenter> presenterProvider;

  private final Provider<RewardsAnalytics> analyticsProvider;

  public RewardsFragment_MembersInjector(
      Provider<RewardsPresenter> presenterProvider,
      Provider<RewardsAnalytics> analyticsProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<RewardsFragment> create(
      Provider<RewardsPresenter> presenterProvider,
      Provider<RewardsAnalytics> analyticsProvider) {
    return new RewardsFragment_MembersInjector(presenterProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(RewardsFragment instance) {
    // A null fragment throws before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresenterInjector.injectPresenter(instance, presenterProvider);
    // The provider is read on each call, and in this component it is cached, so repeated injection
    // gives the same RewardsAnalytics.
    instance.analytics = analyticsProvider.get();
  }
}
