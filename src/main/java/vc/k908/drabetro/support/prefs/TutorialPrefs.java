/*
 * Lazily created singleton over a private preferences file, separate from the default one, that
 * holds flags for the broadcasts and favourites tutorials and for the rate button. Each pending
 * check defaults to true until its clear method writes false, and nothing here sets a flag back to
 * true.
 */
package vc.k908.drabetro.support.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import vc.k908.drabetro.DrabetroApp;

/**
 * Tutorial preferences storage
 */
public class TutorialPrefs {

    private SharedPreferences prefs;

    private static volatile TutorialPrefs instance;

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the second null check inside the lock stops two threads from each creating one.
     */
    public static TutorialPrefs getInstance() {
        if (instance == null) {
            synchronized (TutorialPrefs.class) {
                if (instance == null) instance = new TutorialPrefs();
            }
        }
        return instance;
    }

    private TutorialPrefs() {
        // DrabetroApp.getAppContext() must return a context by the first getInstance() call.
        prefs = DrabetroApp.getAppContext()
                .getSharedPreferences("tutorial_preferences", Context.MODE_PRIVATE);
    }

    public boolean isBroadcastsTutorialPending() {
        return prefs.getBoolean("broadcasts", true);
    }

    public void clearBroadcastsTutorial() {
        prefs.edit().putBoolean("broadcasts", false).apply();
    }

    public boolean isFavouritesTutorialPending() {
        return prefs.getBoolean("favourites", true);
    }

    public void clearFavouritesTutorial() {
        prefs.edit().putBoolean("favourites", false).apply();
    }

    public void clearRateButton() {
        prefs.edit().putBoolean("rate_button2.16.2", false).apply();

    }

    public boolean isRateButtonPending() {
        return prefs.getBoolean("rate_button2.16.2", true);
    }
}
