/*
 * Injects a fragment by passing it, together with the presenter provider, to PresenterInjector
 * instead of setting a field here. A null fragment is rejected with NullPointerException.
 */
package vc.k908.drabetro.ui.edit_photo;

import javax.inject.Provider;

import vc.k908.drabetro.base.mvp.PresenterInjector;

public final class EditPhotoFragment_MembersInjector implements dagger.MembersInjector<EditPhotoFragment> {
  private final Provider<EditPhotoPresenter> presenterProvider;

  public EditPhotoFragment_MembersInjector(Provider<EditPhotoPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<EditPhotoFragment> create(
      Provider<EditPhotoPresenter> presenterProvider) {
    return new EditPhotoFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EditPhotoFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is handed over, so PresenterInjector decides when get() is called.
    PresenterInjector.injectPresenter(instance, presenterProvider);
  }
}
