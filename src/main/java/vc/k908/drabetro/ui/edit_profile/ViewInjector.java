/*
 * Sets the presenter field on the profile view from the shared presenter provider; the component
 * creates it via create() and calls injectMembers from the view's constructor.
 */
package vc.k908.drabetro.ui.edit_profile;

import javax.inject.Provider;

public final class ViewInjector implements dagger.MembersInjector<EditProfileProgressView> {
  private final Provider<EditProfilePresenter> presenterProvider;

  public ViewInjector(Provider<EditProfilePresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<EditProfileProgressView> create(Provider<EditProfilePresenter> presenterProvider) {  
    return new ViewInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EditProfileProgressView instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the package-private field directly, so this class must stay in the view's package;
    // the caching provider makes it the same presenter the fragment receives.
    instance.presenter = presenterProvider.get();
  }

}
