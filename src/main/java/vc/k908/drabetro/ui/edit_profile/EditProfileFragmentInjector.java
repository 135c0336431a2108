/*
 * Injects the edit-profile presenter into the fragment by passing the fragment and the shared
 * presenter provider to PresenterInjector; the component obtains an instance through create().
 */
package vc.k908.drabetro.ui.edit_profile;

import javax.inject.Provider;

import vc.k908.drabetro.base.mvp.PresenterInjector;

public final class EditProfileFragmentInjector implements dagger.MembersInjector<EditProfileFragment> {
  private final Provider<EditProfilePresenter> presenterProvider;

  public EditProfileFragmentInjector(Provider<EditProfilePresenter> presenterProvider) {
    // The assert checks only when Java assertions are enabled; otherwise a null provider is stored
    // unchecked.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<EditProfileFragment> create(Provider<EditProfilePresenter> presenterProvider) {
    return new EditProfileFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EditProfileFragment instance) {
    // A null fragment fails fast with this message before the presenter provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresenterInjector.injectPresenter(instance, presenterProvider);
  }

}
