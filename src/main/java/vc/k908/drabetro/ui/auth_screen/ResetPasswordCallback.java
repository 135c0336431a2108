/*
 * Receives the password-reset result as an ActionSubscriber over JsonObject. Success is taken from
 * onCompleted, and the emitted JSON is not read here. It logs to Answers and Analytics, then
 * switches the presenter to the reset-done screen. On an error code it logs the failure with the
 * message, shows a toast and returns to the reset form.
 */
package vc.k908.drabetro.ui.auth_screen;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;
import com.google.gson.JsonObject;

import vc.k908.drabetro.network.ActionSubscriber;
import drabetro.support.Analytics;
import drabetro.support.ToastHelper;

class ResetPasswordCallback extends ActionSubscriber<JsonObject> {
  final AuthPresenter presenter;
  final String userName;
  final String origin;

  ResetPasswordCallback(AuthPresenter presenter, String tag, String userName,
      String origin) {
    super(tag);
    this.presenter = presenter;
    this.userName = userName;
    this.origin = origin;
  }

  @Override
  public void onCompleted() {
    super.onCompleted();

    Answers.getInstance().logLogin(new LoginEvent()
        .putMethod("Reset password with email")
        .putSuccess(true)
        .putCustomAttribute("user_name", userName)
        .putCustomAttribute("from", origin));

    Analytics.sendEventWithLabel("Авторизация", "Reset password by email", origin);

    // Moving to screen 2 before showing the message means a back press then returns to login.
    presenter.setScreen(2);
    // The email the reset was requested for is shown in the success text.
    presenter.getView().setResetPassSuccessText(userName);
    presenter.getView().showResetPassMessage();
  }

  @Override protected void showMessageWithCode(String message, int errorCode) {
    super.showMessageWithCode(message, errorCode);

    // 10010 is the server's code for an unknown or invalid email
    Answers.getInstance().logLogin(new LoginEvent()
        .putMethod("Reset password with email")
        .putSuccess(false)
        .putCustomAttribute("user_name", userName)
        .putCustomAttribute("from", origin)
        .putCustomAttribute("bad_email", String.valueOf(errorCode == 10010))
        .putCustomAttribute("error_code", String.valueOf(errorCode))
        .putCustomAttribute("error_message", message));

    ToastHelper.showToast(message);
    // This brings the form back in place of the progress state, so the user can retry.
    presenter.getView().showResetPassForm();
  }
}
