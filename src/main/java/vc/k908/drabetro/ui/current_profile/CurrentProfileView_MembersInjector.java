/*
 * Sets the presenter field of a CurrentProfileView from the provider when injectMembers runs, and
 * throws a NullPointerException for a null view. The component gives it the same cached presenter
 * provider as the fragment injector, so the view and the fragment share one presenter.
 */
package vc.k908.drabetro.ui.current_profile;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CurrentProfileView_MembersInjector implements MembersInjector<CurrentProfileView> {

  private final Provider<CurrentProfilePresenter> provider;

  public CurrentProfileView_MembersInjector(
      Provider<CurrentProfilePresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<CurrentProfileView> create(
      Provider<CurrentProfilePresenter> provider) {
    return new CurrentProfileView_MembersInjector(provider);
  }

  @Override
  public void injectMembers(CurrentProfileView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get();
  }

}
