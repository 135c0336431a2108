/*
 * Static facade over the app's default SharedPreferences. It stores session values such as the
 * token, event cursor, unread counts, per-thread and per-broadcast flags, message drafts, and
 * fetch times used for staleness checks. init must run before any other method, because every
 * accessor reads the static prefs field and throws NullPointerException while it is null. Writes
 * use apply, which updates the in-memory values at once and persists them in the background.
 * Staleness checks compare the clock with a stored fetch time and treat a time that was never
 * written, read as 0, as long expired.
 */
package vc.k908.drabetro.support.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.Set;

/**
 * Preferences storage for user session data
 */
public class AppPrefs {

    /**
     * One hour in milliseconds, the unit for every staleness window below.
     */
    private static final long HOUR = 3600000L;

    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SharedPreferences getPrefs() {
        return prefs;
    }

    public static void clear() {
        // Removes every key in the default preferences file, including the token and all per-id
        // flags.
        prefs.edit().clear().apply();
    }

    public static String getToken() {
        return prefs.getString("token", null);
    }

    public static void setToken(String token) {
        prefs.edit().putString("token", token).apply();
    }

    public static long getLastEventId() {
        return prefs.getLong("last_event_id", 0);
    }

    public static void setLastEventId(long last_event_id) {
        // Only moves the cursor forward: with 10 stored, passing 7 changes nothing and passing 12
        // stores 12.
        if (getLastEventId() < last_event_id)
            prefs.edit().putLong("last_event_id", last_event_id).apply();
    }

    public static void setUtmSource(String src) {
        prefs.edit().putString("utm_source", src).apply();
    }

    public static String getUtmSource() {
        return prefs.getString("utm_source", "no_utm_source");
    }

    public static void setTimestamp(long timestamp) {
        // Stores the difference between the given value and the current time in seconds. For
        // example, passing 1,000,100 when the clock reads 1,000,000 s stores 100, which is what
        // getTimestamp later returns.
        prefs.edit().putLong("timestamp", timestamp - System.currentTimeMillis() / 1000).apply();
    }

    public static long getTimestamp() {
        return prefs.getLong("timestamp", 0);
    }

    public static boolean isBroadcastsRefreshDue() {
        Long firstTime = prefs.getLong("broadcasts_first_time", 0L);
        // A key that was never marked reads 0, so the first check is due; after that it becomes
        // true again once more than 3,600,000 ms have passed since markBroadcastsFetched.
        return System.currentTimeMillis() - firstTime > HOUR;
    }

    public static void markBroadcastsFetched() {
        prefs.edit().putLong("broadcasts_first_time", System.currentTimeMillis()).apply();
    }

    public static boolean isThreadsFirstTime() {
        return prefs.getBoolean("threads_first_time", true);
    }

    public static void clearThreadsFirstTime() {
        prefs.edit().putBoolean("threads_first_time", false).apply();
    }

    public static boolean isNotificationsFirstTime() {
        return prefs.getBoolean("notifications_first_time", true);
    }

    public static void clearNotificationsFirstTime() {
        prefs.edit().putBoolean("notifications_first_time", false).apply();
    }

    public static long getMyId() {
        return prefs.getLong("my_id", 0);
    }

    public static boolean isThreadsNeedAppend() {
        return prefs.getBoolean("threads_need_append", true);
    }

    public static void setThreadsNeedAppend(boolean threads_need_append) {
        prefs.edit().putBoolean("threads_need_append", threads_need_append).apply();
    }

    public static boolean isNotificationsNeedAppend() {
        return prefs.getBoolean("notifications_need_append", true);
    }

    public static void setNotificationsNeedAppend(boolean notifications_need_append) {
        prefs.edit().putBoolean("notifications_need_append", notifications_need_append).apply();
    }

    public static boolean isChatEnabled(long threadId) {
        // Chats are enabled by default, with one key per thread made by appending the id.
        return prefs.getBoolean("chat_" + threadId, true);
    }

    public static void setChatEnabled(long threadId, boolean enabled) {
        prefs.edit().putBoolean("chat_" + threadId, enabled).apply();
    }

    public static int getUnreadThreadsCount() {
        return prefs.getInt("unread_threads_count", 0);
    }

    public static void setUnreadThreadsCount(int cnt) {
        prefs.edit().putInt("unread_threads_count", cnt).apply();
    }

    public static int getUnreadNotificationsCount() {
        return prefs.getInt("unread_notifications_count", 0);
    }

    public static void setUnreadNotificationsCount(int cnt) {
        prefs.edit().putInt("unread_notifications_count", cnt).apply();
    }

    public static boolean isFavourite(String id) {
        // Unlike most flags here, an id that was never written counts as a favourite.
        return prefs.getBoolean("favourites_" + id, true);
    }

    public static void setFavourite(String about, boolean val) {
        prefs.edit().putBoolean("favourites_" + about, val).apply();
    }

    public static boolean isUpdateEvents() {
        return prefs.getBoolean("update_events", false);
    }

    public static void setUpdateEvents(boolean val) {
        prefs.edit().putBoolean("update_events", val).apply();
    }

    public static boolean isChatFirstTime(long threadId) {
        // Thread id 0 yields false whatever is stored under that key.
        return threadId != 0 && prefs.getBoolean("chat_first_time_" + threadId, true);
    }

    public static void setChatFirstTime(long threadId, boolean val) {
        prefs.edit().putBoolean("chat_first_time_" + threadId, val).apply();
    }


    public static boolean isBroadcastFirstTime(String id) {
        // A null or empty id yields false.
        return !TextUtils.isEmpty(id) && prefs.getBoolean("broadcast_first_time_" + id, true);
    }

    public static void setBroadcastFirstTime(String id, boolean val) {
        prefs.edit().putBoolean("broadcast_first_time_" + id, val).apply();
    }

    public static boolean isBroadcastEnabled(String id) {
        // Broadcasts default to disabled, unlike chats.
        return prefs.getBoolean("broadcast_" + id, false);
    }

    public static void setBroadcastEnabled(String id, boolean val) {
        prefs.edit().putBoolean("broadcast_" + id, val).apply();
    }

    public static void setMessageDraft(String message, String id) {
        prefs.edit().putString("message_draft_" + id, message).apply();
    }

    public static String getMessageDraft(String id) {
        // Returns an empty string when no draft was saved for the id.
        return prefs.getString("message_draft_" + id, "");
    }

    public static boolean isMobileCategoriesStale() {
        long last = prefs.getLong("last_time_mobile_categories_fetched", 0);
        // Twelve hours, 43,200,000 ms, must pass since the last mark before a refetch counts as
        // due.
        return System.currentTimeMillis() - last > HOUR * 12;
    }

    public static boolean isFiltersStale() {
        long last = prefs.getLong("last_time_filters_fetched", 0);
        return System.currentTimeMillis() - last > HOUR * 12;
    }

    public static boolean isCategoriesStale() {
        long last = prefs.getLong("last_time_categories_fetched", 0);
        // Categories go stale much sooner: HOUR / 6 is 600,000 ms, ten minutes.
        return System.currentTimeMillis() - last > HOUR / 6;
    }

    public static boolean isRegionsStale() {
        long last = prefs.getLong("last_time_regions_fetched", 0);
        return System.currentTimeMillis() - last > HOUR * 12;
    }

    public static boolean isRewardsStale() {
        long last = prefs.getLong("last_time_rewards_fetched", 0);
        return System.currentTimeMillis() - last > HOUR * 12;
    }

    public static void markRewardsFetched() {
        prefs.edit().putLong("last_time_rewards_fetched", System.currentTimeMillis()).apply();
    }

    public static void markRegionsFetched() {
        prefs.edit().putLong("last_time_regions_fetched", System.currentTimeMillis()).apply();
    }

    public static void markMobileCategoriesFetched() {
        // Routes through setMobileCategoriesFetched, which also accepts any time; storing 0 there
        // makes the next isMobileCategoriesStale check return true.
        setMobileCategoriesFetched(System.currentTimeMillis());
    }

    public static void markCategoriesFetched() {
        prefs.edit().putLong("last_time_categories_fetched", System.currentTimeMillis()).apply();
    }

    public static void markFiltersFetched() {
        setFiltersFetched(System.currentTimeMillis());
    }

    private static void setFiltersFetched(long time) {
        prefs.edit().putLong("last_time_filters_fetched", time).apply();
    }

    public static void setMobileCategoriesFetched(long time) {
        prefs.edit().putLong("last_time_mobile_categories_fetched", time).apply();
    }

    public static void clearBroadcastFirstTimeFlags() {
        // getAll gives the keys present at this moment; the removals are collected in one editor
        // and committed by a single apply.
        Set<String> keys = prefs.getAll().keySet();
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : keys) {
            // Uses contains, so any key with this text anywhere, not only at the start, is
            // removed.
            if (key.contains("broadcast_first_time_")) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    public static void setPublishersFeedFirstItemId(long id) {
        prefs.edit().putLong("publishers_feed_first_item_id", id).apply();
    }

    public static long getPublishersFeedFirstItemId() {
        return prefs.getLong("publishers_feed_first_item_id", 0);
    }
}
