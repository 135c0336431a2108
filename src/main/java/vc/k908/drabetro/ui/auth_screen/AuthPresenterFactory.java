/*
 * Dagger factory that builds a new AuthPresenter on each get().
 */
package vc.k908.drabetro.ui.auth_screen;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AuthPresenterFactory implements Factory<AuthPresenter> {
  private final MembersInjector<AuthPresenter> membersInjector;
  private final Provider<AuthRepository> interactorProvider;
  private final Provider<AuthValidator> validatorProvider;

  public AuthPresenterFactory(MembersInjector<AuthPresenter> membersInjector,
      Provider<AuthRepository> interactorProvider,
      Provider<AuthValidator> validatorProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert validatorProvider != null;
    this.validatorProvider = validatorProvider;
  }

  @Override
  public AuthPresenter get() {
    // The presenter is created through its constructor with a fresh repository and validator. The
    // members injector then runs on the finished object, so field injection happens after
    // construction.
    return MembersInjectors.injectMembers(membersInjector,
        new AuthPresenter(interactorProvider.get(), validatorProvider.get()));
  }

  public static Factory<AuthPresenter> create(MembersInjector<AuthPresenter> membersInjector,
      Provider<AuthRepository> interactorProvider, Provider<AuthValidator> validatorProvider) {
    return new AuthPresenterFactory(membersInjector, interactorProvider, validatorProvider);
  }
}
