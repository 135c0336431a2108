/*
 * Handles flush results. It keeps the inherited ErrorSubscriber behaviour and, each time
 * showMessage is called, also logs a non-successful flush event to Answers carrying the message.
 */
package drabetro.support;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import vc.k908.drabetro.network.ErrorSubscriber;

class FlushErrorSubscriber extends ErrorSubscriber<Boolean> {
    final ErrorBuffer owner;

    FlushErrorSubscriber(ErrorBuffer owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected void showMessage(String s) {
        super.showMessage(s);
        Answers.getInstance().logCustom(new CustomEvent("Error analytics non-successful flush")
                .putCustomAttribute("errorMessage", s));
    }
}
