/*
 * Formats Unix timestamps in seconds as short relative labels for messages, lists and last-seen
 * status. A lazily created singleton computes the day boundaries and the formatters, in the app's
 * locale, when it is constructed. Every format call then compares the time against those stored
 * boundaries, through one shared Date. The boundaries are not recomputed after construction.
 */
package vc.k908.drabetro.support.util;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.R;

public class TimeFormatter {

    private static volatile TimeFormatter instance;

    public static TimeFormatter getInstance() {
        // Double-checked locking. The volatile field makes the fully built instance visible to
        // other threads.
        if (instance == null) {
            synchronized (TimeFormatter.class) {
                if (instance == null) {
                    instance = new TimeFormatter();
                }
            }
        }
        return instance;
    }

    private static Date todayStart;
    private static Date yesterdayStart;
    private static Date weekStart;

    /**
     * A single reused Date that each format method overwrites with the timestamp it is formatting.
     */
    private static Date now;

    private static SimpleDateFormat timeFormat;
    private static SimpleDateFormat weekdayFormat;
    private static SimpleDateFormat dateFormat;
    private static SimpleDateFormat dateTimeFormat;

    private TimeFormatter() {
        Locale locale = DrabetroApp.getAppContext().getResources().getConfiguration().locale;
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        now = new Date();
        todayStart = new Date(calendar.getTimeInMillis());
        // Yesterday starts one day before today's midnight. weekStart is then one week before
        // that, eight days before today's midnight in all.
        calendar.setTimeInMillis(calendar.getTimeInMillis() - DateUtils.DAY_IN_MILLIS);
        yesterdayStart = new Date(calendar.getTimeInMillis());
        calendar.setTimeInMillis(calendar.getTimeInMillis() - DateUtils.WEEK_IN_MILLIS);
        weekStart = new Date(calendar.getTimeInMillis());

        timeFormat = new SimpleDateFormat("HH:mm", locale);
        weekdayFormat = new SimpleDateFormat("EEE", locale);
        dateFormat = new SimpleDateFormat("dd/MM/yyyy", locale);
        dateTimeFormat = new SimpleDateFormat("dd/MM/yyyy  HH:mm", locale);
    }

    public String formatTimestamp(long timestamp) {
        Context ctx = DrabetroApp.getAppContext();
        // Timestamps are in seconds. after() is strict, so a time of exactly midnight today falls
        // into the yesterday branch.
        now.setTime(timestamp * 1000);
        if (now.after(todayStart))
            return ctx.getString(R.string.today, timeFormat.format(now));
        else if (now.after(yesterdayStart))
            return ctx.getString(R.string.yesterday, timeFormat.format(now));
        else return dateTimeFormat.format(now);
    }

    public String formatListDate(long timestamp) {
        now.setTime(timestamp * 1000);
        // Today shows the time, the past eight days show the weekday name, and anything older
        // shows the date.
        if (now.after(todayStart))
            return timeFormat.format(now);
        else if (now.after(weekStart))
            return weekdayFormat.format(now);
        else return dateFormat.format(now);
    }

    public String formatLastSeen(Long lastSeen) {
        Context ctx = DrabetroApp.getAppContext();
        String status = null;
        // Null or -1 means offline. 0 leaves status null, and null is returned.
        if (lastSeen == null || lastSeen == -1) {
            status = ctx.getString(R.string.offline);
        } else if (lastSeen == 0) {
        } else {
            long ts = lastSeen * 1000;
            long curTime = System.currentTimeMillis() / 1000;
            now.setTime(ts);
            // A value seen 120 seconds ago is under the 300-second threshold, so it shows as
            // online. Older values fall through to the day checks.
            if (curTime - lastSeen < 300)
                status = ctx.getString(R.string.online);
            else if (now.after(todayStart))
                status = ctx.getString(R.string.today, timeFormat.format(now));
            else if (now.after(yesterdayStart))
                status = ctx.getString(R.string.yesterday, timeFormat.format(now));
            else if (now.after(weekStart))
                status = dateTimeFormat.format(now);
            else status = dateTimeFormat.format(now);
        }

        return status;
    }

}
