/*
 * Sets MainView's presenter field from the provider it holds. With the component's cached
 * provider, every MainView gets the same MainPresenter.
 */
package vc.k908.drabetro.ui.main;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MainViewInjector implements MembersInjector<MainView> {
  private final Provider<MainPresenter> mainPresenterProvider;

  public MainViewInjector(Provider<MainPresenter> mainPresenterProvider) {
    assert mainPresenterProvider != null;
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<MainView> create(Provider<MainPresenter> mainPresenterProvider) {
    return new MainViewInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(MainView instance) {
    // A null target throws before the provider's get is called, so no presenter is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = mainPresenterProvider.get();
  }
}
