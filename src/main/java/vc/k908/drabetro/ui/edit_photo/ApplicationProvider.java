/*
 * Supplies the Application to the edit-photo graph by reading it from the AccessTokenComponent
 * held in the builder. It rejects a null result, so the model factory never receives null.
 */
package vc.k908.drabetro.ui.edit_photo;

import android.app.Application;

import vc.k908.drabetro.di.AccessTokenComponent;

class ApplicationProvider implements dagger.internal.Factory<Application> {
  final DaggerEditPhotoComponent component;
  final DaggerEditPhotoComponent.Builder builder;

  private final AccessTokenComponent appComponent;

  ApplicationProvider(DaggerEditPhotoComponent component, DaggerEditPhotoComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // Captured once at construction. By the time this runs, build() has already rejected a null
    // appComponent.
    this.appComponent = builder.appComponent;
  }

  @Override
  public Application get() {
    return getApplication();
  }

  public Application getApplication() {
    Application application = appComponent.getApplication();
    // Throws NullPointerException with this message when the parent component hands back null.
    return dagger.internal.Preconditions.checkNotNull(
        application, "Cannot return null from a non-@Nullable component method");
  }
}
