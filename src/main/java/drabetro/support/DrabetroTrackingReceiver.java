/*
 * Handles an install-referrer broadcast. It first hands the intent to the Google Analytics
 * campaign receiver, then parses the referrer extra into key/value pairs, reports the utm_source
 * value as an app event and stores it in app preferences. The parsed pairs are also logged and
 * shown in a short toast.
 */
package drabetro.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

import java.net.URLDecoder;
import java.util.HashMap;

import timber.log.Timber;
import vc.k908.drabetro.support.prefs.AppPrefs;

public class DrabetroTrackingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        new CampaignTrackingReceiver().onReceive(context, intent);

        // When the intent has no referrer extra the map is empty, so both the analytics event and
        // the stored preference receive a null utm_source.
        HashMap<String, String> map = parseReferrer(context, intent);
        Analytics.sendAppEvent("utm_source", map.get("utm_source"));
        AppPrefs.setUtmSource(map.get("utm_source"));
    }

    private HashMap<String, String> parseReferrer(Context context, Intent intent) {
        HashMap<String, String> res = new HashMap<String, String>();
        if (intent != null && intent.hasExtra("referrer")) {
            // The whole string is decoded once (kept undecoded if malformed) and then split on & and =.
            // Only exact key=value pairs survive: "a=b=c" yields three parts and "a=" yields one, so
            // both are dropped.
            String referrer = intent.getStringExtra("referrer");
            try {
                referrer = URLDecoder.decode(referrer);
            } catch (IllegalArgumentException e) {
                Timber.w(e, "Malformed referrer encoding");
            }
            String[] referrerArr = referrer.split("&");
            StringBuilder info = new StringBuilder();
            for (String keyValue : referrerArr) {
                String[] str = keyValue.split("=");
                if (str.length == 2) {
                    res.put(str[0], str[1]);
                    Timber.d(str[0] + "=" + str[1]);
                    info.append(str[0] + "=" + str[1]).append("\n");
                }
            }
            // Shown even when no pair survived parsing, in which case the toast text is empty.
            Toast.makeText(context, info.toString(), Toast.LENGTH_SHORT).show();
        }
        return res;
    }
}
