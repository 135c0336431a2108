/*
 * Fills the injectable fields of a MainActivity from five providers given at construction. The
 * constructor and create only store the providers. injectMembers then asks each provider for a
 * value and assigns it straight into the activity's fields, so those fields must be reachable from
 * this package.
 */
package vc.k908.drabetro.ui.main;

import javax.inject.Provider;

import dagger.MembersInjector;
import vc.k908.drabetro.base.ContentViewFinder;
import vc.k908.drabetro.data.DataSource;
import drabetro.support.ErrorBuffer;
import vc.k908.drabetro.support.prefs.TokenStore;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DataSource> dataSourceProvider;

  private final Provider<ErrorBuffer> supportProvider;

  private final Provider<ContentViewFinder> baseProvider;

  private final Provider<MainPresenter> presenterProvider;

  private final Provider<TokenStore> storeProvider;

  public MainActivity_MembersInjector(Provider<DataSource> dataSourceProvider,
      Provider<ErrorBuffer> supportProvider, Provider<ContentViewFinder> baseProvider,
      Provider<MainPresenter> presenterProvider, Provider<TokenStore> storeProvider) {
    // These assert checks run only when the JVM has assertions enabled. Otherwise a null provider
    // is accepted here and fails later, at the first injectMembers call.
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert supportProvider != null;
    this.supportProvider = supportProvider;
    assert baseProvider != null;
    this.baseProvider = baseProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<DataSource> dataSourceProvider,
      Provider<ErrorBuffer> supportProvider,
      Provider<ContentViewFinder> baseProvider,
      Provider<MainPresenter> presenterProvider,
      Provider<TokenStore> storeProvider) {
    return new MainActivity_MembersInjector(
        dataSourceProvider, supportProvider, baseProvider, presenterProvider, storeProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Rejecting null first means no provider is asked for a value when there is no target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order. If a provider throws, the fields before it stay assigned and
    // the later ones keep their old values.
    instance.dataStore = dataSourceProvider.get();
    instance.statsTracker = supportProvider.get();
    instance.containerProvider = baseProvider.get();
    instance.presenter = presenterProvider.get();
    instance.tokenStore = storeProvider.get();
  }
}
