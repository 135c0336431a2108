/*
 * Injects a ProfileFragment by handing the presenter provider itself to PresenterInjector, so when
 * and how the presenter is resolved is left to that helper.
 */
package vc.k908.drabetro.ui.profile;

import javax.inject.Provider;

import dagger.MembersInjector;

import vc.k908.drabetro.base.mvp.PresenterInjector;

public final class ProfileFragmentMembersInjector implements MembersInjector<ProfileFragment> {

  private final Provider<ProfilePresenter> presenterProvider;

  public ProfileFragmentMembersInjector(
      Provider<ProfilePresenter> presenterProvider) {
    // Active only when JVM assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<ProfilePresenter> presenterProvider) {
    return new ProfileFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // A null target fails at once with an explicit message, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresenterInjector.injectPresenter(instance, presenterProvider);
  }
}
