/*
 * Dagger members injector that sets the presenter field of a StatsFragment from a Provider. create
 * is the static factory used in place of the constructor.
 */
package vc.k908.drabetro.ui.current_profile.stats;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class StatsFragmentMembersInjector implements MembersInjector<StatsFragment> {
  private final Provider<StatsPresenter> provider;

  public StatsFragmentMembersInjector(Provider<StatsPresenter> provider) {
    // Java assertions run only when they are enabled on the JVM, so a null provider may pass here
    // and fail later in injectMembers.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<StatsFragment> create(Provider<StatsPresenter> provider) {
    return new StatsFragmentMembersInjector(provider);
  }

  @Override
  public void injectMembers(StatsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each call, so whether StatsFragment and StatsView share one
    // presenter depends on how the provider is bound.
    instance.presenter = provider.get();
  }
}
