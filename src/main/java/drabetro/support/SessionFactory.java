/*
 * Dagger Factory that builds a new MainPresenter on every get call from eight injected providers.
 * The constructor and the static create method only store the providers; nothing is fetched until
 * get, which pulls one value from each provider in turn and passes them by position to the
 * presenter constructor. Whether those values are shared or fresh is decided by each provider, not
 * by this class.
 */
package drabetro.support;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;
import rx.Observable;
import vc.k908.drabetro.data.repository.StickerSyncService;
import vc.k908.drabetro.support.prefs.IntPref;
import vc.k908.drabetro.support.prefs.LongPref;
import vc.k908.drabetro.support.prefs.TokenStore;

/**
 * A {@link Factory} implementation which can create multiple
 * instances of the class
 */
public final class SessionFactory implements Factory<MainPresenter> {
  private final Provider<Application> applicationProvider;

  /**
   * Supplies the StickerSyncService; here and below the field names do not describe the types they
   * provide, so match fields to constructor parameters by type and position, not by name.
   */
  private final Provider<StickerSyncService> userDataProvider;

  private final Provider<ConnectivityObserver> settingsProvider;

  /**
   * The Observable of String here and the Observable of Long below are told apart only by their
   * type parameter.
   */
  private final Provider<Observable<String>> tokenProvider;

  private final Provider<TokenStore> networkProvider;

  private final Provider<Observable<Long>> userIdProvider;

  private final Provider<LongPref> cacheProvider;

  private final Provider<IntPref> statsProvider;

  public SessionFactory(
      Provider<Application> applicationProvider,
      Provider<StickerSyncService> userDataProvider,
      Provider<ConnectivityObserver> settingsProvider,
      Provider<Observable<String>> tokenProvider,
      Provider<TokenStore> networkProvider,
      Provider<Observable<Long>> userIdProvider,
      Provider<LongPref> cacheProvider,
      Provider<IntPref> statsProvider) {
    // These null checks are asserts, so they run only when the VM has assertions enabled;
    // otherwise a null provider is stored and fails later, inside get.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert userDataProvider != null;
    this.userDataProvider = userDataProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert tokenProvider != null;
    this.tokenProvider = tokenProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
    assert userIdProvider != null;
    this.userIdProvider = userIdProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert statsProvider != null;
    this.statsProvider = statsProvider;
  }

  @Override
  public MainPresenter get() {
    // Arguments are passed by position, so this order must match MainPresenter's constructor:
    // Application, StickerSyncService, ConnectivityObserver, Observable of String, TokenStore, Observable of
    // Long, LongPref, IntPref.
    return new MainPresenter(
        applicationProvider.get(),
        userDataProvider.get(),
        settingsProvider.get(),
        tokenProvider.get(),
        networkProvider.get(),
        userIdProvider.get(),
        cacheProvider.get(),
        statsProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, returning the factory typed as the Factory
   * interface.
   */
  public static Factory<MainPresenter> create(
      Provider<Application> applicationProvider,
      Provider<StickerSyncService> userDataProvider,
      Provider<ConnectivityObserver> settingsProvider,
      Provider<Observable<String>> tokenProvider,
      Provider<TokenStore> networkProvider,
      Provider<Observable<Long>> userIdProvider,
      Provider<LongPref> cacheProvider,
      Provider<IntPref> statsProvider) {
    return new SessionFactory(
        applicationProvider,
        userDataProvider,
        settingsProvider,
        tokenProvider,
        networkProvider,
        userIdProvider,
        cacheProvider,
        statsProvider);
  }
}
