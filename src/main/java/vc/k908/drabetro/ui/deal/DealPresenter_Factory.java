/*
 * Builds DealPresenter instances for the injector: each get() fetches a UserRepository and an
 * ItemRepository from their providers, constructs a new presenter with them, then runs the members
 * injector over it before returning it. The static create method wires the three dependencies into
 * a new factory.
 */
package vc.k908.drabetro.ui.deal;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import vc.k908.drabetro.data.repository.ItemRepository;
import vc.k908.drabetro.data.repository.UserRepository;

public final class DealPresenter_Factory
    implements Factory<vc.k908.drabetro.ui.deal.DealPresenter> {
  private final MembersInjector<vc.k908.drabetro.ui.deal.DealPresenter> presenterInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ItemRepository> dealRepositoryProvider;

  public DealPresenter_Factory(
      MembersInjector<vc.k908.drabetro.ui.deal.DealPresenter> presenterInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ItemRepository> dealRepositoryProvider) {
    // These null checks are Java assert statements, so they run only when assertions are enabled;
    // otherwise a null dependency surfaces later, when get() is called.
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert dealRepositoryProvider != null;
    this.dealRepositoryProvider = dealRepositoryProvider;
  }

  @Override
  public vc.k908.drabetro.ui.deal.DealPresenter get() {
    return newPresenter();
  }

  public vc.k908.drabetro.ui.deal.DealPresenter newPresenter() {
    // MembersInjectors.injectMembers applies presenterInjector to the fresh instance and returns
    // that same instance, so field injection finishes before any caller sees the presenter.
    return MembersInjectors.injectMembers(
        presenterInjector,
        new vc.k908.drabetro.ui.deal.DealPresenter(
            userRepositoryProvider.get(), dealRepositoryProvider.get()));
  }

  public static Factory<vc.k908.drabetro.ui.deal.DealPresenter> create(
      MembersInjector<vc.k908.drabetro.ui.deal.DealPresenter> presenterInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ItemRepository> dealRepositoryProvider) {
    return new DealPresenter_Factory(
        presenterInjector, userRepositoryProvider, dealRepositoryProvider);
  }
}
