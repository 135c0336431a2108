/*
 * Exposes the SharedPreferences of the parent AccessTokenComponent, which CacheFactory reads to
 * build the cache timestamp preference.
 */
package app.drabetro.ui.local_favourites;

import android.content.SharedPreferences;

import vc.k908.drabetro.di.AccessTokenComponent;

class PreferencesProvider implements dagger.internal.Factory<SharedPreferences> {
  final DaggerLocalFavouritesComponent.Builder builder;
  final DaggerLocalFavouritesComponent outer;
  private final AccessTokenComponent appComponent;

  PreferencesProvider(DaggerLocalFavouritesComponent outer, DaggerLocalFavouritesComponent.Builder builder) {
    this.outer = outer;
    this.builder = builder;
    this.appComponent = builder.appComponent;
  }

  @Override
  public SharedPreferences get() {
    return providePreferences();
  }

  public SharedPreferences providePreferences() {
    // Each get asks the parent again. A null from getPreferences throws NullPointerException with
    // this message.
    return dagger.internal.Preconditions.checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method");
  }
}
