/*
 * Dagger members injector for the sticker shop activity. injectMembers fills its userRepository
 * and supportManager fields from two providers, asking each provider once per call.
 */
package vc.k908.drabetro.ui.stickers.shop;

import javax.inject.Provider;

import dagger.MembersInjector;

import vc.k908.drabetro.data.repository.UserRepository;
import vc.k908.drabetro.support.prefs.LongPref;

public final class StickersShopActivity_MembersInjector implements MembersInjector<StickersShopActivity> {
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<LongPref> supportManagerProvider;

  public StickersShopActivity_MembersInjector(
          Provider<UserRepository> userRepositoryProvider,
          Provider<LongPref> supportManagerProvider) {
    // The asserts are active only when Java assertions are enabled; when they are off, a null
    // provider is kept and fails in injectMembers.
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert supportManagerProvider != null;
    this.supportManagerProvider = supportManagerProvider;
  }

  public static MembersInjector<StickersShopActivity> create(
          Provider<UserRepository> userRepositoryProvider,
          Provider<LongPref> supportManagerProvider) {
    return new StickersShopActivity_MembersInjector(userRepositoryProvider, supportManagerProvider);
  }

  @Override
  public void injectMembers(StickersShopActivity instance) {
    // A null activity throws before either provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order, so if the first provider throws, supportManager stays unset.
    instance.userRepository = userRepositoryProvider.get();
    instance.supportManager = supportManagerProvider.get();
  }
}
