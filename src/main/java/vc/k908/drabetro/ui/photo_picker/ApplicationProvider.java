/*
 * Supplies the Application to the picker's bindings by asking the AccessTokenComponent held by the
 * builder. That component reference is copied at construction, so assigning the builder's
 * appComponent afterwards does not reach this provider.
 */
package vc.k908.drabetro.ui.photo_picker;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import vc.k908.drabetro.di.AccessTokenComponent;

class ApplicationProvider implements Factory<Application> {
  private final AccessTokenComponent appComponent;
  final vc.k908.drabetro.ui.photo_picker.PhotoPickerComponent component;
  final vc.k908.drabetro.ui.photo_picker.PhotoPickerComponent.PhotoPickerComponentBuilder builder;

  ApplicationProvider(vc.k908.drabetro.ui.photo_picker.PhotoPickerComponent component, vc.k908.drabetro.ui.photo_picker.PhotoPickerComponent.PhotoPickerComponentBuilder builder) {
      this.component = component;
      this.builder = builder;
      this.appComponent = builder.appComponent;
  }

  @Override
  public Application get() {
    return getApplication();
  }

  public Application getApplication(){
      // Throws a NullPointerException with this message if the app component returns null.
      return Preconditions.checkNotNull(appComponent.getApplication(), "Cannot return null from a non-@Nullable component method");
  }
}
