/*
 * Dagger members injector that sets the presenter field of a ProfileView from a Provider. create
 * is the static factory used in place of the constructor.
 */
package vc.k908.drabetro.ui.current_profile.profile;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ProfileViewMembersInjector implements MembersInjector<ProfileView> {
  private final Provider<ProfilePresenter> provider;

  public ProfileViewMembersInjector(Provider<ProfilePresenter> provider) {
    // Java assertions run only when they are enabled on the JVM, so a null provider may pass here
    // and fail later in injectMembers.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<ProfileView> create(Provider<ProfilePresenter> provider) {
    return new ProfileViewMembersInjector(provider);
  }

  @Override
  public void injectMembers(ProfileView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each call, so whether ProfileViews share one presenter
    // depends on how the provider is bound.
    instance.presenter = provider.get();
  }
}
