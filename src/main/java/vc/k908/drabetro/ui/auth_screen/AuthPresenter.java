/*
 * Drives the auth screen through three states: login, password reset form and reset done. The
 * screen field holds the current state, and every change goes through setScreen so that analytics
 * are reported. Input is checked with AuthValidator first. Only valid input reaches
 * AuthRepository, whose result arrives on the main thread at LoginCallback or
 * ResetPasswordCallback. Those callbacks then call back into this presenter and its view.
 */
package vc.k908.drabetro.ui.auth_screen;

import com.trello.rxlifecycle.FragmentEvent;

import javax.inject.Inject;

import vc.k908.drabetro.base.mvp.Presenter;
import drabetro.support.Analytics;
import vc.k908.drabetro.support.util.DeviceUtils;

public class AuthPresenter extends Presenter<AuthView, AuthFragment> {
  private AuthRepository interactor;
  private AuthValidator validator;

  // 0 - login, 1 - password reset form, 2 - password reset done
  private int screen = 0;

  @Inject
  public AuthPresenter(AuthRepository interactor, AuthValidator validator) {
    this.interactor = interactor;
    this.validator = validator;
  }

  public void showResetPassword(String email) {
    setScreen(1);
    getView().setResetPassEmail(email);
    getView().showResetPassForm();
  }

  public void requestPasswordReset(String email) {
    String emailError = validator.validateEmail(email);
    if (emailError != null) {
      getView().setResetPassEmailError(emailError);
    } else {
      getView().showProgress();
      // The fragment's origin is read here on the main thread so the callback can attach it to
      // analytics later.
      String origin = getFragment().from;
      interactor.resetPassword(email)
          .compose(getFragment().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
          .subscribeOn(rx.schedulers.Schedulers.io())
          .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(new ResetPasswordCallback(this, "restore password", email, origin));
    }
  }

  public void restoreState() {
    // This re-sends the screen analytics event for the saved state without changing any views.
    setScreen(screen);
  }

  public void setScreen(int screen) {
    this.screen = screen;
    // Any value other than 0, 1 or 2 is stored but sends no analytics event.
    switch (screen) {
      case 0:
        Analytics.sendScreen("Экран авторизации");
        break;

      case 1:
        Analytics.sendScreen("Экран восстановления пароля");
        break;

      case 2:
        Analytics.sendScreen("Экран восстановления пароля | восстановлен");
        break;
    }
  }

  public void login(String userName, String password) {
    DeviceUtils.hideKeyboard(getFragment().getActivity());

    // The password is only checked once the username passes, so at most one field error is shown
    // at a time. For example, an empty username with a short password shows only the username
    // error.
    String usernameError = validator.validateEmail(userName);
    if (usernameError != null) {
      getView().setUsernameError(usernameError);
    } else {
      String passwordError = validator.validatePassword(password);
      if (passwordError != null) {
        getView().setPassError(passwordError);
      } else {
        getView().showProgress();
        String origin = getFragment().from;
        interactor.login(userName, password)
            .compose(getFragment().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new LoginCallback(this, "login", userName, origin));
      }
    }
  }

  public boolean handleBack() {
    boolean handled = false;
    // This returns false on screen 0, or on any unknown value, which leaves the back press
    // unhandled. From screens 1 and 2 it returns to login.
    switch (screen) {
      case 0:
        break;

      case 1:
        setScreen(0);
        getView().showLogin();
        handled = true;
        break;

      case 2:
        setScreen(0);
        getView().showLogin();
        handled = true;
        break;
    }
    return handled;
  }

  public void finishAuth() {
    getFragment().getActivity().finish();
  }
}
