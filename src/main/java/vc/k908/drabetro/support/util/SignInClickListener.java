/*
 * Click listener for the Google sign-in button in the AuthDialogs welcome dialog. It holds the
 * dialog and the activity only through weak references, plus the from text given at creation. On a
 * click it passes them to AuthDialogs.onSignInClick, which does nothing if either object is gone.
 */
package vc.k908.drabetro.support.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.lang.ref.WeakReference;

final class SignInClickListener implements View.OnClickListener {
    private final WeakReference<Dialog> dialogRef;
    private final WeakReference<Activity> activityRef;
    private final String message;

    private SignInClickListener(WeakReference<Dialog> dialogRef, WeakReference<Activity> activityRef, String message) {
        this.dialogRef = dialogRef;
        this.activityRef = activityRef;
        this.message = message;
    }

    /**
     * The constructor is private, so this factory is the only way to create one.
     */
    public static View.OnClickListener create(WeakReference<Dialog> dialogRef, WeakReference<Activity> activityRef, String message) {
        return new SignInClickListener(dialogRef, activityRef, message);
    }

    @Override
    public void onClick(View v) {
        AuthDialogs.onSignInClick(dialogRef, activityRef, message, v);
    }
}
