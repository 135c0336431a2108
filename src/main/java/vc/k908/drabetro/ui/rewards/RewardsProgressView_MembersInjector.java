/*
 * Dagger members injector that fills the view's presenter field from its provider each time
 * injectMembers runs.
 */
package vc.k908.drabetro.ui.rewards;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class RewardsProgressView_MembersInjector implements MembersInjector<RewardsProgressView> {
  private final Provider<RewardsPresenter> presenterProvider;

  public RewardsProgressView_MembersInjector(Provider<RewardsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RewardsProgressView> create(Provider<RewardsPresenter> presenterProvider) {
    return new RewardsProgressView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RewardsProgressView instance) {
    // A null target fails fast with a NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
