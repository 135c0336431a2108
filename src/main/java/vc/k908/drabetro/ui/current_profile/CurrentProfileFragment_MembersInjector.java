/*
 * Injects a CurrentProfileFragment by passing it and the presenter provider to
 * PresenterInjector.injectPresenter. The component builds one injector through create and calls
 * injectMembers from its inject method.
 */
package vc.k908.drabetro.ui.current_profile;

import javax.inject.Provider;

import dagger.MembersInjector;

import vc.k908.drabetro.base.mvp.PresenterInjector;

public final class CurrentProfileFragment_MembersInjector implements MembersInjector<CurrentProfileFragment> {

  private final Provider<CurrentProfilePresenter> provider;

  public CurrentProfileFragment_MembersInjector(
      Provider<CurrentProfilePresenter> provider) {
    // Checked only when Java assertions are enabled. The provider is not called here, so no
    // presenter exists until injectMembers runs.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<CurrentProfileFragment> create(
      Provider<CurrentProfilePresenter> provider) {
    return new CurrentProfileFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(CurrentProfileFragment instance) {
    // A null fragment fails here, before PresenterInjector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresenterInjector.injectPresenter(instance, provider);
  }

}
