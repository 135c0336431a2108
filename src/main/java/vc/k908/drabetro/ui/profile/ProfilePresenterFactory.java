/*
 * Builds a ProfilePresenter on every get call by reading each of the six providers once, passing
 * the values to the constructor, and then running the members injector over the new instance. The
 * constructor receives its arguments in this order: user id, user repository, shop repository,
 * favourites repository, session repository, notification repository. Nothing is cached, so two
 * get calls give two presenters, each with whatever its providers returned at that moment.
 */
package vc.k908.drabetro.ui.profile;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import vc.k908.drabetro.data.repository.ApiService;
import vc.k908.drabetro.data.repository.FavoriteRepository;
import vc.k908.drabetro.data.repository.ItemsRepository;
import vc.k908.drabetro.data.repository.UserRepository;

public final class ProfilePresenterFactory implements Factory<ProfilePresenter> {
  /**
   * Applied after construction, so any injected members are set only once the constructor has
   * stored its repositories.
   */
  private final MembersInjector<ProfilePresenter> membersInjector;

  private final Provider<Long> userIdProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ItemsRepository> shopRepositoryProvider;

  private final Provider<FavoriteRepository> favouritesRepositoryProvider;

  private final Provider<ApiService> sessionRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public ProfilePresenterFactory(
      MembersInjector<ProfilePresenter> membersInjector,
      Provider<Long> userIdProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ItemsRepository> shopRepositoryProvider,
      Provider<FavoriteRepository> favouritesRepositoryProvider,
      Provider<ApiService> sessionRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    // Asserts are checked only when assertions are enabled; without them a null provider fails
    // with a NullPointerException on the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userIdProvider != null;
    this.userIdProvider = userIdProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert shopRepositoryProvider != null;
    this.shopRepositoryProvider = shopRepositoryProvider;
    assert favouritesRepositoryProvider != null;
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
    assert sessionRepositoryProvider != null;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    assert notificationRepositoryProvider != null;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public ProfilePresenter get() {
    return MembersInjectors.injectMembers(
            membersInjector,
            new ProfilePresenter(
                userIdProvider.get().longValue(),
                userRepositoryProvider.get(),
                shopRepositoryProvider.get(),
                favouritesRepositoryProvider.get(),
                sessionRepositoryProvider.get(),
                notificationRepositoryProvider.get()));
  }

  public static Factory<ProfilePresenter> create(
      MembersInjector<ProfilePresenter> membersInjector,
      Provider<Long> userIdProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ItemsRepository> shopRepositoryProvider,
      Provider<FavoriteRepository> favouritesRepositoryProvider,
      Provider<ApiService> sessionRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    // Static form of the constructor with the same argument order; it adds no checks of its own.
    return new ProfilePresenterFactory(
        membersInjector,
        userIdProvider,
        userRepositoryProvider,
        shopRepositoryProvider,
        favouritesRepositoryProvider,
        sessionRepositoryProvider,
        notificationRepositoryProvider);
  }
}
