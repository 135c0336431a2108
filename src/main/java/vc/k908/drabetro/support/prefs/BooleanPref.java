/*
 * Binds one boolean key in a given SharedPreferences so callers can write it through setValue
 * without repeating the key.
 */
package vc.k908.drabetro.support.prefs;

import android.content.SharedPreferences;

/**
 * A simple prefs api
 */
public class BooleanPref {
    final private SharedPreferences prefs;
    private final String key;
    private final boolean defaultValue;

    public BooleanPref(SharedPreferences prefs, String key, boolean defaultValue) {
        this.prefs = prefs;
        this.key = key;
        this.defaultValue = defaultValue;
    }


    public void setValue(boolean val) {
        // apply returns nothing, so a failed disk write is not reported here.
        prefs.edit().putBoolean(key, val).apply();
    }
}
