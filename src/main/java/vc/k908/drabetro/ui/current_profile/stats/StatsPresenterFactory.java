/*
 * Dagger factory for StatsPresenter. get builds a new presenter through its constructor with the
 * repository from the provider, runs the members injector on that instance, and returns it. Each
 * call to get therefore yields a separate presenter, unless scoping in the surrounding component
 * caches it.
 */
package vc.k908.drabetro.ui.current_profile.stats;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import vc.k908.drabetro.data.repository.UserRepository;

public final class StatsPresenterFactory implements Factory<StatsPresenter> {
  private final MembersInjector<StatsPresenter> presenterMembersInjector;
  private final Provider<UserRepository> userRepositoryProvider;

  public StatsPresenterFactory(
      MembersInjector<StatsPresenter> presenterMembersInjector,
      Provider<UserRepository> userRepositoryProvider) {
    // These assertions run only when Java assertions are enabled, so they may not stop null
    // arguments at runtime.
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public StatsPresenter get() {
    // Constructor injection comes first and members injection second, so any injected fields are
    // set on a presenter that already has its repository.
    return MembersInjectors.injectMembers(
        presenterMembersInjector, new StatsPresenter(userRepositoryProvider.get()));
  }

  public static Factory<StatsPresenter> create(
      MembersInjector<StatsPresenter> presenterMembersInjector,
      Provider<UserRepository> userRepositoryProvider) {
    return new StatsPresenterFactory(presenterMembersInjector, userRepositoryProvider);
  }
}
