/*
 * Dagger members injector for PhotoPickerFragment. Unlike the view injectors, it assigns no field
 * itself: after the null check it hands the fragment and the provider to
 * PresenterInjector.injectPresenter, which decides how the presenter is obtained and attached.
 */
package vc.k908.drabetro.ui.photo_picker;

import javax.inject.Provider;

import dagger.MembersInjector;
import vc.k908.drabetro.base.mvp.PresenterInjector;

public final class PhotoPickerFragment_MembersInjector
    implements MembersInjector<PhotoPickerFragment> {
  private final Provider<PhotoPickerPresenter> presenterProvider;

  public PhotoPickerFragment_MembersInjector(
      Provider<PhotoPickerPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PhotoPickerFragment> create(
      Provider<PhotoPickerPresenter> presenterProvider) {
    return new PhotoPickerFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PhotoPickerFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresenterInjector.injectPresenter(instance, presenterProvider);
  }
}
