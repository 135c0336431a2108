// Stand-in for Google Analytics (play-services-analytics, not served): the called members only; hits go nowhere.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final Map<String, String> params = new HashMap<>();

    public void setSessionTimeout(long seconds) {
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void set(String key, String value) {
        params.put(key, value);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public void send(Map<String, String> hit) {
    }
}
