/*
 * Dagger factory that builds a new RewardsPresenter on each get(). It takes the ApiService and
 * UserRepository from their providers at that moment, then runs the members injector over the
 * fresh instance.
 */
package vc.k908.drabetro.ui.rewards;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import vc.k908.drabetro.data.repository.ApiService;
import vc.k908.drabetro.data.repository.UserRepository;

public final class RewardsPresenter_Factory implements Factory<RewardsPresenter> {
  private final MembersInjector<RewardsPresenter> membersInjector;
  private final Provider<ApiService> dataManagerProvider;
  private final Provider<UserRepository> userRepositoryProvider;

  public RewardsPresenter_Factory(
      MembersInjector<RewardsPresenter> membersInjector,
      Provider<ApiService> dataManagerProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public RewardsPresenter get() {
    // Constructor injection comes first and member injection second, so injected fields are set
    // after the constructor has run and before the presenter is returned.
    return MembersInjectors.injectMembers(
        membersInjector, new RewardsPresenter(dataManagerProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<RewardsPresenter> create(
      MembersInjector<RewardsPresenter> membersInjector,
      Provider<ApiService> dataManagerProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new RewardsPresenter_Factory(membersInjector, dataManagerProvider, userRepositoryProvider);
  }
}
