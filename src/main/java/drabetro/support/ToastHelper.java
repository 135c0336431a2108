/*
 * Shows messages through one Toast built lazily from the application context and centered on
 * screen, so each new message resets the text of that same toast and shows it again.
 */
package drabetro.support;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.widget.Toast;

import vc.k908.drabetro.DrabetroApp;

public class ToastHelper {

    private static volatile Toast toast;

    @SuppressLint("ShowToast")
    private static Toast getToast() {
        // Double-checked locking: the volatile field lets the unsynchronized first check see a
        // fully built toast, and the second check inside the lock stops two threads from each
        // creating one.
        if (toast == null) {
            synchronized (ToastHelper.class) {
                if (toast == null) {
                    toast = Toast.makeText(DrabetroApp.getAppContext(), "", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
            }
        }
        return toast;
    }

    public static void showToast(String message) {
        if (message != null) {
            Toast tst = getToast();
            tst.setText(message);
            tst.show();
        }
    }

    public static void logMessage(String msg) {
    }
}
