/*
 * Shows a welcome dialog with two buttons, and checks for and installs Google Play services.
 * showAuthDialog inflates the layout and shows the dialog. It then hands both buttons listeners
 * that hold the dialog and the activity only through weak references. On a click, each listener
 * calls back into onLoginClick or onSignInClick here. Those methods act only if both objects are
 * still reachable.
 */
package vc.k908.drabetro.support.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.common.GooglePlayServicesUtil;

import java.lang.ref.WeakReference;

import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.R;
import vc.k908.drabetro.ui.BaseActivity;

public class AuthDialogs {

    public static void showAuthDialog(final BaseActivity ctx, final String from) {
        LayoutInflater layoutInflater = ctx.getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.auth_dialog, null);
        // show() both builds and displays the dialog, and the returned instance is what the
        // buttons later cancel.
        AlertDialog dlg = new AlertDialog.Builder(ctx)
                .setTitle("Добро пожаловать")
                .setView(view)
                .show();

        // Weak references keep the click listeners from holding the activity or the dialog in
        // memory.
        WeakReference<Activity> actRef = new WeakReference<Activity>(ctx);
        WeakReference<Dialog> dlgRef = new WeakReference<Dialog>(dlg);

        view.findViewById(R.id.button_login).setOnClickListener(
                LoginClickListener.create(dlgRef, actRef, from));
        view.findViewById(R.id.button_sign_in).setOnClickListener(
                SignInClickListener.create(dlgRef, actRef, from));
    }

    static void onLoginClick(WeakReference<Dialog> dlgRef,
                             WeakReference<Activity> actRef,
                             String from,
                             View v) {
        Dialog dlg = dlgRef.get();
        BaseActivity act = (BaseActivity) actRef.get();
        // A click does nothing once the dialog or activity has been collected or the activity is
        // finishing. The dialog is cancelled before the login screen is opened.
        if (dlg != null && act != null && !act.isFinishing()) {
            dlg.cancel();
            act.showAuth(from);
        }
    }

    static void onSignInClick(WeakReference<Dialog> dlgRef,
                              WeakReference<Activity> actRef,
                              String from,
                              View v) {
        Dialog dlg = dlgRef.get();
        BaseActivity act = (BaseActivity) actRef.get();
        // Same guard as onLoginClick, but it leads to the Google sign-in flow with the same from
        // value.
        if (dlg != null && act != null && !act.isFinishing()) {
            dlg.cancel();
            act.showGoogleAuth(from);
        }
    }

    public static int getPlayServicesStatus() {
        // Returns the raw Google Play services status code, which ConnectionResult.SUCCESS means
        // ready.
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(DrabetroApp.getAppContext());
    }

    public static void openPlayStoreForServices(Activity act) {
        try {
            // Tries the Play Store app URI first and falls back to the web page when no app
            // handles it. An error from the fallback is not caught.
            act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms")));
        } catch (ActivityNotFoundException anfe) {
            act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms")));
        }
    }
}
