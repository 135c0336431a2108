/*
 * Handles the result of the Google login call for GoogleAuthFragment. On failure, after
 * ActionSubscriber's own handling, it logs an unsuccessful Google+ login to Answers and makes the
 * fragment show a network error for IOException or a generic error otherwise.
 */
package vc.k908.drabetro.ui.oauth;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;

import java.io.IOException;

import vc.k908.drabetro.network.ActionSubscriber;

class LoginResultSubscriber extends ActionSubscriber<String> {
    final GoogleAuthFragment fragment;

    LoginResultSubscriber(GoogleAuthFragment fragment, String actionName) {
        super(actionName);

        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable ex) {
        super.onError(ex);
        Answers.getInstance().logLogin(new LoginEvent()
                .putMethod("Login with Google+").putSuccess(false));

        if (ex instanceof IOException) {
            fragment.showNetworkError();
        } else {
            fragment.showUnknownError();
        }
    }
}
