/*
 * Injects the favourites fragment by handing the component's presenter provider to
 * PresenterInjector, after rejecting a null fragment.
 */
package app.drabetro.ui.local_favourites;

import javax.inject.Provider;

import vc.k908.drabetro.base.mvp.PresenterInjector;

public final class PresenterMembersInjector implements dagger.MembersInjector<LocalFavouritesFragment> {
  private final Provider<LocalFavouritesPresenter> presenterProvider;

  public PresenterMembersInjector(Provider<LocalFavouritesPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<LocalFavouritesFragment> create(Provider<LocalFavouritesPresenter> presenterProvider) {
    return new PresenterMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LocalFavouritesFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider, not a resolved presenter, is passed on. Because the component wraps it in
    // DoubleCheck, any presenter obtained from it is the same one the progress view gets.
    PresenterInjector.injectPresenter(instance, presenterProvider);
  }
}
