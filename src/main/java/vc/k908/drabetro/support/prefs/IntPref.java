/*
 * Wraps one int key and its default so that reads, writes and removal all use the same key.
 */
package vc.k908.drabetro.support.prefs;

import android.content.SharedPreferences;

/**
 * A simple prefs api
 */
public class IntPref {
    final private SharedPreferences prefs;
    private final String key;
    private final int defaultValue;

    public IntPref(SharedPreferences prefs, String key, int defaultValue) {
        this.prefs = prefs;
        this.key = key;
        this.defaultValue = defaultValue;
    }


    public int getValue() {
        // Returns the default both when the key was never written and after remove.
        return prefs.getInt(key, defaultValue);
    }

    public void setValue(int val) {
        prefs.edit().putInt(key, val).apply();
    }

    public void remove() {
        prefs.edit().remove(key).apply();
    }
}
