/*
 * Dagger members injector for StatsView. create wraps a StatsPresenter provider, and injectMembers
 * rejects a null view with NullPointerException before filling the view's presenter field from
 * that provider.
 */
package vc.k908.drabetro.ui.current_profile.stats;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class StatsViewMembersInjector implements MembersInjector<StatsView> {
  private final Provider<StatsPresenter> providerProvider;

  public StatsViewMembersInjector(Provider<StatsPresenter> providerProvider) {
    assert providerProvider != null;
    this.providerProvider = providerProvider;
  }

  public static MembersInjector<StatsView> create(Provider<StatsPresenter> providerProvider) {
    return new StatsViewMembersInjector(providerProvider);
  }

  @Override
  public void injectMembers(StatsView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every call, so whether several views share one presenter
    // depends on the provider given to create.
    instance.presenter = providerProvider.get();
  }
}
