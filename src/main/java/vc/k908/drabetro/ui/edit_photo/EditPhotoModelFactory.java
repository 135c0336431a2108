/*
 * Builds a new EditPhotoModel on each get(), taking the Application from its provider at that
 * moment. The component wraps this factory's only consumer, the presenter, in a memoizing
 * provider, so one model is made per presenter.
 */
package vc.k908.drabetro.ui.edit_photo;

import android.app.Application;

import javax.inject.Provider;

public final class EditPhotoModelFactory implements dagger.internal.Factory<EditPhotoModel> {
  private final Provider<Application> applicationProvider;

  public EditPhotoModelFactory(Provider<Application> applicationProvider) {
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EditPhotoModel get() {
    return new EditPhotoModel(applicationProvider.get());
  }

  public static dagger.internal.Factory<EditPhotoModel> create(Provider<Application> applicationProvider) {
    return new EditPhotoModelFactory(applicationProvider);
  }
}
