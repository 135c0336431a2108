package app.drabetro.ui.local_favourites;

import android.app.Application;

import vc.k908.drabetro.di.AccessTokenComponent;

/**
 * Reads appComponent once, in the constructor, so later changes to the builder have no effect
 * here.
 */
class ApplicationProvider implements a.a.b_2<Application> {
  final DaggerLocalFavouritesComponent.Builder builder;
  final DaggerLocalFavouritesComponent outer;
  private final AccessTokenComponent appComponent;

  ApplicationProvider(DaggerLocalFavouritesComponent outer, DaggerLocalFavouritesComponent.Builder builder) {
    this.outer = outer;
    this.builder = builder;
    this.appComponent = builder.appComponent;
  }

  @Override
  public Application get() {
    return provideApplication();
  }

  /**
   * Each call asks the parent component again.
   */
  public Application provideApplication() {
    return a.a.d_2.a(appComponent.getApplication(), "Cannot return null from a non-@Nullable component method");
  }
}
