package vc.k908.drabetro.data.prefs;

import android.text.TextUtils;

import vc.k908.drabetro.AppModule;
import vc.k908.drabetro.provider.DatabaseCallbacks;
import vc.k908.drabetro.support.prefs.AppPrefs;

/**
 * prefs api methods
 */
public class PrefsStore {

    private static volatile PrefsStore instance;

    public static PrefsStore getInstance() {
        if (instance == null) {
            synchronized (PrefsStore.class) {
                if (instance == null) {
                    instance = new PrefsStore();
                }
            }
        }
        return instance;
    }

    private PrefsStore() {

    }

    public void clear(boolean keepQuickbloxData) {
        timber.log.Timber.e("CLEAR PREFS, SAVE TOKEN %s", keepQuickbloxData);
        final String utmSource = AppPrefs.getUtmSource();
        final String apiUrl = AppPrefs.getPrefs().getString(AppModule.API_URL_KEY, null);
        final long lastEventId = keepQuickbloxData ? AppPrefs.getLastEventId() : 0;
        final String token = keepQuickbloxData ? AppPrefs.getToken() : null;

        // clear all prefs, then restore the kept values (the server setting too)
        AppPrefs.clear();
        AppPrefs.setUtmSource(utmSource);
        AppPrefs.getPrefs().edit().putString(AppModule.API_URL_KEY, apiUrl).apply();
        AppPrefs.setToken(token);
        AppPrefs.setLastEventId(lastEventId);

        // drop local database
        if (! keepQuickbloxData) DatabaseCallbacks.deleteDatabase();
    }

    public void setToken(String token) {
        AppPrefs.setToken(token);
    }

    public boolean hasToken() {
        return ! TextUtils.isEmpty(AppPrefs.getToken());
    }

    // MAIN COUNT

    public int getCount() {
        return AppPrefs.getUnreadThreadsCount();
    }

    public void setCount(int count) {
        AppPrefs.setUnreadThreadsCount(count);
    }

    public void decrementCount(int number) {
        setCount(getCount() - number);
    }

    public void incrementCount(int number) {
        setCount(getCount() + number);
    }

    // ALT COUNT

    public int getAltCount() {
        return AppPrefs.getUnreadNotificationsCount();
    }

    public void setAltCount(int count) {
        AppPrefs.setUnreadNotificationsCount(count);
    }

    public void decrementAltCount(int number) {
        setAltCount(getAltCount() - number);
    }

    public void incrementAltCount(int number) {
        setAltCount(getAltCount() + number);
    }

}
