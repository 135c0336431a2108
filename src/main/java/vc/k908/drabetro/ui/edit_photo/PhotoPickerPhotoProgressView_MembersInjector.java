/*
 * Sets the view's photoPicker field from the provider on each injectMembers call, after rejecting
 * a null view with NullPointerException. That field is the one the view reads in onFinishInflate.
 */
package vc.k908.drabetro.ui.edit_photo;

import javax.inject.Provider;

import vc.k908.drabetro.ui.photo_picker.PhotoPickerPresenter;

public final class PhotoPickerPhotoProgressView_MembersInjector
    implements dagger.MembersInjector<PhotoPickerPhotoProgressView> {
  private final Provider<PhotoPickerPresenter> photoPickerProvider;

  public PhotoPickerPhotoProgressView_MembersInjector(
      Provider<PhotoPickerPresenter> photoPickerProvider) {
    assert photoPickerProvider != null;
    this.photoPickerProvider = photoPickerProvider;
  }

  public static dagger.MembersInjector<PhotoPickerPhotoProgressView> create(
      Provider<PhotoPickerPresenter> photoPickerProvider) {
    return new PhotoPickerPhotoProgressView_MembersInjector(photoPickerProvider);
  }

  @Override
  public void injectMembers(PhotoPickerPhotoProgressView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on every injection, so whether several views share one presenter depends on how
    // the provider is scoped.
    instance.photoPicker = photoPickerProvider.get();
  }
}
