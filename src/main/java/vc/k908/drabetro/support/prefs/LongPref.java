/*
 * Binds one long key and its default in a given SharedPreferences for reads and writes;
 * MainPresenter compares one against the clock in isStale.
 */
package vc.k908.drabetro.support.prefs;

import android.content.SharedPreferences;

/**
 * A simple prefs api
 */
public class LongPref {
    SharedPreferences prefs;
    String key;
    long defaultValue;
    
    public LongPref(SharedPreferences prefs, String key, long defaultValue) {
        this.prefs = prefs;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public long getValue() {
        // Returns the default when the key was never written.
        return prefs.getLong(key, defaultValue);
    }

    public void setValue(long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
