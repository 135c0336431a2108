/*
 * Checks how the install referrer receiver picks utm_source out of a URL-encoded referrer extra.
 */
package drabetro.support;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vc.k908.drabetro.support.prefs.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class DrabetroTrackingReceiverTest {

    @Test public void onlyExactKeyValuePairsCount() {
        Application app = RuntimeEnvironment.getApplication();
        // Decoded, this is utm_source=a=b&utm_medium=cpc. The source pair holds a second '=', so
        // it is not taken and the default value stays.
        new DrabetroTrackingReceiver().onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source%3Da%3Db%26utm_medium%3Dcpc"));
        assertEquals("no_utm_source", AppPrefs.getUtmSource());

        // A well-formed pair counts even when it comes after another key.
        new DrabetroTrackingReceiver().onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_medium%3Dcpc%26utm_source%3Dblog"));
        assertEquals("blog", AppPrefs.getUtmSource());
    }
}
