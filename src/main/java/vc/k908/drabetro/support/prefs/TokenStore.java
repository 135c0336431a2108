/*
 * Keeps one string preference under a fixed key. Both getters return the saved value, or
 * defaultValue when nothing has been saved.
 */
package vc.k908.drabetro.support.prefs;

import android.content.SharedPreferences;

/**
 * A string preference holding a token.
 */
public class TokenStore {
    private final SharedPreferences prefs;
    private final String key;
    private final String defaultValue;

    public TokenStore(SharedPreferences prefs, String key, String defaultValue) {
        this.prefs = prefs;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String getToken() {
        return prefs.getString(key, defaultValue);
    }

    public String getAccessToken() {
        return getToken();
    }

    public void save(String value) {
        // apply updates memory at once and writes to disk in the background.
        prefs.edit().putString(key, value).apply();
    }
}
