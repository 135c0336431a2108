/*
 * Receives the login result from AuthRepository as an ActionSubscriber. On success it logs to
 * Answers and Analytics, then closes the activity with RESULT_OK. On an error code it logs the
 * failure, places the message on the relevant field or in a toast, and restores the login form. It
 * reaches views through the presenter.
 */
package vc.k908.drabetro.ui.auth_screen;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;

import vc.k908.drabetro.network.ActionSubscriber;
import drabetro.support.Analytics;
import drabetro.support.ToastHelper;

class LoginCallback extends ActionSubscriber {
  final AuthPresenter presenter;
  final String origin;
  final String userName;

  LoginCallback(AuthPresenter presenter, String tag, String userName, String origin) {
    super(tag);

    this.presenter = presenter;
    this.userName = userName;
    this.origin = origin;
  }

  @Override public void onNext(Object isSuccessful) {
    // The emitted value is cast to Boolean, so an emission of any other type throws
    // ClassCastException.
    onLoginSuccess((Boolean) isSuccessful);
  }

  public void onLoginSuccess(Boolean isSuccessful) {
    // The base subscriber handles the value before the activity is finished below.
    super.onNext(isSuccessful);

    Answers.getInstance().logLogin(new LoginEvent()
        .putMethod("Login with email")
        .putSuccess(true)
        .putCustomAttribute("user_name", userName)
        .putCustomAttribute("from", origin));

    Analytics.sendEventWithLabel("Авторизация", "Login by email", origin);

    FragmentActivity activity = presenter.getFragment().getActivity();
    // The result is set before finish so that the calling activity receives RESULT_OK.
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }

  @Override protected void showMessageWithCode(String message, int errorCode) {
    super.showMessageWithCode(message, errorCode);

    Answers.getInstance().logLogin(new LoginEvent()
        .putMethod("Login with email")
        .putSuccess(false)
        .putCustomAttribute("user_name", userName)
        .putCustomAttribute("from", origin)
        .putCustomAttribute("bad_email", String.valueOf(errorCode == 10010))
        .putCustomAttribute("error_code", String.valueOf(errorCode)));

    // 401: wrong password, 10010: unknown or invalid email
    if (errorCode == 401) {
      presenter.getView().setPassError(message);
    } else if (errorCode == 10010) {
      presenter.getView().setUsernameError(message);
    } else {
      // Any other code, such as 500, shows only a toast and marks no field.
      ToastHelper.showToast(message);
    }

    // This runs on every error path, so the form replaces the progress state shown before the
    // request.
    presenter.getView().showLogin();
  }
}
