/*
 * Exposes the Application held by the AccessTokenComponent on the component builder, as a provider
 * that the repository factory reads.
 */
package app.drabetro.ui.local_favourites;

import android.app.Application;

import vc.k908.drabetro.di.AccessTokenComponent;

class ApplicationProvider implements dagger.internal.Factory<Application> {
  final DaggerLocalFavouritesComponent.Builder builder;
  final DaggerLocalFavouritesComponent outer;
  private final AccessTokenComponent appComponent;

  ApplicationProvider(DaggerLocalFavouritesComponent outer, DaggerLocalFavouritesComponent.Builder builder) {
    this.outer = outer;
    this.builder = builder;
    // Captured once at construction. build() rejects a builder without an appComponent, so this is
    // non-null by the time the component exists.
    this.appComponent = builder.appComponent;
  }

  @Override
  public Application get() {
    return provideApplication();
  }

  public Application provideApplication() {
    return dagger.internal.Preconditions.checkNotNull(appComponent.getApplication(), "Cannot return null from a non-@Nullable component method");
  }
}
