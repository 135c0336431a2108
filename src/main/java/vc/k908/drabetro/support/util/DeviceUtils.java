/*
 * Device and platform helpers. They cover dp-to-pixel conversion, the Play services check,
 * generated view ids, fragment transition animations, theme drawables, opening the store, hiding
 * the keyboard and classifying the screen. Most of them fetch resources from
 * DrabetroApp.getAppContext(). The class reads the display density once into a static field, so
 * DrabetroApp must have its context before this class is first used. Dimens and BitmapTransforms
 * depend on dpToPx.
 */
package vc.k908.drabetro.support.util;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.R;
import vc.k908.drabetro.support.prefs.AppPrefs;

public class DeviceUtils {

    private static final AtomicInteger nextViewId = new AtomicInteger(1);
    /**
     * Read once when the class loads, so DrabetroApp must already have an app context, and later
     * density changes are not seen.
     */
    private static float density = DrabetroApp.getAppContext().getResources().getDisplayMetrics().density;

    public static long getServerTime() {
        // Current device time in seconds, plus the value stored by AppPrefs.getTimestamp().
        return System.currentTimeMillis() / 1000 + AppPrefs.getTimestamp();
    }

    public static int dpToPx(float units) {
        // Rounds to the nearest pixel: 40 dp at density 1.5 gives 60, and 52 dp at density 2.75
        // gives 143.
        return Math.round(density * units);
    }

    /**
     * An Application cannot show a dialog, so both failure kinds are only passed to timber.log.Timber.b. Any
     * status other than SUCCESS returns false.
     */
    public static boolean checkPlayServices(Application app) {
        GoogleApiAvailability av = GoogleApiAvailability.getInstance();
        int status = av.isGooglePlayServicesAvailable(app);
        if (status != ConnectionResult.SUCCESS) {
            if (av.isUserResolvableError(status)) {
                timber.log.Timber.e(new IllegalArgumentException("This device support Google services but has resolvable problem"), "");
            } else {
                timber.log.Timber.e(new IllegalArgumentException("This device does not support Google services"), "");
            }
            return false;
        }
        return true;
    }

    public static boolean checkPlayServices(Activity activity) {
        GoogleApiAvailability av = GoogleApiAvailability.getInstance();
        int status = av.isGooglePlayServicesAvailable(activity);
        if (status != ConnectionResult.SUCCESS) {
            if (av.isUserResolvableError(status)) {
                // 9000 is the request code for this error dialog. Any result comes back to the
                // activity with that code.
                Dialog dialog = av.getErrorDialog(activity, status, 9000);
                dialog.show();
            } else {
                timber.log.Timber.e(new IllegalArgumentException("This device does not support Google services"), "");
            }
            return false;
        }
        return true;
    }

    /**
     * Generate a value suitable for use in {@link View#setId(int)}.
     * This value will not collide with ID values generated at build time by aapt for R.id.
     *
     * @return a generated ID value
     */
    public static int generateViewId() {
        // Below API 17 the ids come from nextViewId: each call returns the current value and
        // advances it with compare-and-set. A failed set means another thread won, and the loop
        // retries.
        if (Build.VERSION.SDK_INT < 17) {
            for (; ; ) {
                final int result = nextViewId.get();
                // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
                int newValue = result + 1;
                if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
                if (nextViewId.compareAndSet(result, newValue)) {
                    return result;
                }
            }
        } else {
            return View.generateViewId();
        }
    }

    public static void applyPadding(FragmentTransaction s, int... params) {
        // Animations are set only above API 15. Two ids set enter and exit, and four also set pop
        // enter and pop exit. Any other count is ignored.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            if (params.length == 2) {
                s.setCustomAnimations(params[0], params[1]);
            } else if (params.length == 4) {
                s.setCustomAnimations(params[0], params[1], params[2], params[3]);
            }
        }
    }

    public static List<ResolveInfo> queryActivities(Intent i) {
        // Lists the activities that can handle the intent, with no extra query flags.
        return DrabetroApp.getAppContext().getPackageManager().queryIntentActivities(i, 0);
    }

    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    public static Drawable getSelectableBackground(Context ctx) {
        // Resolves the attribute from ctx's theme. The typed array is recycled once the drawable
        // has been read.
        TypedArray a = ctx.obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});
        final Drawable res = a.getDrawable(0);
        a.recycle();
        return res;
    }

    public static Drawable getSelectableBackgroundBorderless(Context ctx) {
        TypedArray a = ctx.obtainStyledAttributes(new int[]{R.attr.selectableItemBackgroundBorderless});
        final Drawable res = a.getDrawable(0);
        a.recycle();
        return res;
    }

    public static boolean isMarketAvailable() {
        Context ctx = DrabetroApp.getAppContext();
        Uri uri = Uri.parse("market://details?id=" + ctx.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // True if any app can handle the market URI, or if anything can open the web store page
        // for this package.
        return queryActivities(goToMarket).size() > 0 || queryActivities(new Intent(
                Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
                + ctx.getPackageName()))).size() > 0;
    }

    public static void openMarket(Context ctx) {
        Uri uri = Uri.parse("market://details?id=" + ctx.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // Tries the store app first, then the web page. A failure in the fallback goes to the
            // caller.
            ctx.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            ctx.startActivity(
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + ctx.getPackageName())));
        }
    }

    public static boolean isDevBuild() {
        return "2.16.2".contains("dev");
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Uses the token of the activity's content view, so the activity must already have set its
        // layout.
        View view = activity.findViewById(android.R.id.content);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isLargeScreen() {
        // Equality is tested, so only the LARGE size class counts and XLARGE screens give false.
        return (DrabetroApp.getAppContext().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isLowDensitySmallScreen() {
        Resources res = DrabetroApp.getAppContext().getResources();
        int screenLayout = res.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // True for small or normal screens at exactly density 1.0. Any other density gives false.
        return (screenLayout == Configuration.SCREENLAYOUT_SIZE_NORMAL
                || screenLayout == Configuration.SCREENLAYOUT_SIZE_SMALL)
                && res.getDisplayMetrics().density == 1.0;
    }


}
