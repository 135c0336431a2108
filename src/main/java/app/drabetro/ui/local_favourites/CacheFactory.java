/*
 * Builds the LongPref that stores the favourites cache timestamp, handing the module a
 * SharedPreferences taken from the provider each time get runs.
 */
package app.drabetro.ui.local_favourites;

import android.content.SharedPreferences;

import javax.inject.Provider;

import vc.k908.drabetro.support.prefs.LongPref;

public final class CacheFactory implements dagger.internal.Factory<LongPref> {
  private final LocalFavouritesModule module;
  private final Provider<SharedPreferences> preferencesProvider;

  public CacheFactory(LocalFavouritesModule module, Provider<SharedPreferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LongPref get() {
    // The component calls this through DoubleCheck, so the module creates one LongPref per
    // component. A null from provideCache throws here.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideCache(preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<LongPref> create(LocalFavouritesModule module, Provider<SharedPreferences> preferencesProvider) {
    return new CacheFactory(module, preferencesProvider);
  }
}
