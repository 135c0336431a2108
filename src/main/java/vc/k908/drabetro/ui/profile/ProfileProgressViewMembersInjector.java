/*
 * Sets a ProfileProgressView's presenter field directly, using one value taken from the provider
 * on each injectMembers call.
 */
package vc.k908.drabetro.ui.profile;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ProfileProgressViewMembersInjector implements MembersInjector<ProfileProgressView> {

  private final Provider<ProfilePresenter> presenterProvider;

  public ProfileProgressViewMembersInjector(
      Provider<ProfilePresenter> presenterProvider) {
    // Checked only when JVM assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProfileProgressView> create(
      Provider<ProfilePresenter> presenterProvider) {
    return new ProfileProgressViewMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProfileProgressView instance) {
    // A null target fails at once with an explicit message; otherwise the provider is queried and
    // its result assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
