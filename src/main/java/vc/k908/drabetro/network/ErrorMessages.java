/*
 * Turns a throwable into text for the user. It returns null for anything that is not a Throwable
 * or that matches no case.
 */
package vc.k908.drabetro.network;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;

import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.R;
import drabetro.support.ApiException;

public class ErrorMessages {

    @SuppressWarnings("WeakerAccess")
    public static String getErrorMessage(Object o) {
        String message = null;
        if (o instanceof Throwable) {
            Throwable e = (Throwable) o;
            Context context = DrabetroApp.getAppContext();
            // The checks run in this order. An ApiException keeps its own message. A
            // FileNotFoundException cause is tested before IOException, so an IOException wrapping
            // one gets the file_not_found text.
            if (e instanceof ApiException) {
                message = ((ApiException) e).getMessage();
            } else if (e.getCause() instanceof FileNotFoundException) {
                message = context.getString(R.string.file_not_found);
            } else if (e instanceof IOException) {
                message = context.getString(R.string.error_network_connection);
            }
        }
        return message;
    }

}
