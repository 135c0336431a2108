/*
 * Dagger members injector that fills the presenter field of a PhotoPickerBottomSheet. The provider
 * is kept from construction, and each injectMembers call asks it for a presenter.
 */
package vc.k908.drabetro.ui.photo_picker;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PhotoPickerBottomSheet_MembersInjector
    implements MembersInjector<PhotoPickerBottomSheet> {
  private final Provider<PhotoPickerPresenter> presenterProvider;

  public PhotoPickerBottomSheet_MembersInjector(
      Provider<PhotoPickerPresenter> presenterProvider) {
    // The assert runs only with assertions enabled. Otherwise a null provider is stored and fails
    // on the first injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PhotoPickerBottomSheet> create(
      Provider<PhotoPickerPresenter> presenterProvider) {
    return new PhotoPickerBottomSheet_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PhotoPickerBottomSheet instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
