/*
 * Robolectric tests of store-facing behaviour: the start-up load of a config flag and of price
 * points, the install-referrer broadcast, and the rate-app item in the side menu. Each test takes
 * a fresh StubBackend from BackendRule in setUp and starts the app against it with AppLauncher. It
 * then either idles the main looper or waits with AppLauncher.waitFor until the asynchronous
 * result appears in the default preferences, StickersManager's prices, AppPrefs or a started
 * intent. The referrer test replaces Analytics' static tracker by reflection through
 * recordAnalytics and sets the field back to null at its end, because a static field is shared by
 * every test run in the same process.
 */
package vc.k908.drabetro.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.google.android.gms.analytics.Tracker;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import drabetro.support.Analytics;
import stubbackend.BackendRule;
import stubbackend.Config;
import stubbackend.StubBackend;
import vc.k908.drabetro.AppLauncher;
import vc.k908.drabetro.R;
import vc.k908.drabetro.support.prefs.AppPrefs;
import vc.k908.drabetro.ui.main.MainActivity;
import vc908.stickerfactory.StickersManager;
import vc908.stickerfactory.billing.PricePoint;
import vc908.stickerfactory.billing.Prices;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(ON)
public class MarketJobsTest {
    @Rule public final BackendRule backendRule = new BackendRule();
    private StubBackend backend;

    /**
     * The rule makes the backend per test, so no state at the backend carries over from one test
     * to the next.
     */
    @Before public void setUp() { backend = backendRule.backend(); }

    @Test public void j33_configAndPricesLoadAtStart() throws Exception {
        // Sets the backend's show-up config to true before the app starts, so the start-up load
        // has a true value to write under market_issue_show_up.
        Config.showUp(backend, "origin", true);
        // Empties the static price table first, so the wait below can only pass once the app's own
        // load has filled point B again.
        StickersManager.setPrices(new Prices());
        Application app = AppLauncher.start(backend, AppLauncher.signIn(backend, "anna@example.com", "anna123"));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

        // Waits on both conditions in one check, so neither load's result is asserted before it
        // has arrived.
        AppLauncher.waitFor(() -> prefs.getBoolean("market_issue_show_up", false)
                && StickersManager.getPrices().getPricePointB() != null);
        PricePoint b = StickersManager.getPrices().getPricePointB();
        // The expected label is built with String.format in the default locale, so its decimal
        // separator follows the JVM's locale instead of being written into the test.
        assertEquals(25.0f, b.getValue(), 0);
        assertEquals(String.format("%.2f UAH", 25.0f), b.getLabel());
        // Only point B comes from the load; point C must stay empty.
        assertNull(StickersManager.getPrices().getPricePointC());
    }

    @Test public void j35_installReferrerStoresAndReportsUtmSource() throws Exception {
        Application app = AppLauncher.start(backend, null);
        List<Map<String, String>> hits = new ArrayList<>();
        // Collects every hit the app sends instead of sending it, so the test can count and read
        // them.
        recordAnalytics(new Tracker() {
            @Override public void send(Map<String, String> hit) {
                hits.add(hit);
            }
        });

        // The extra is percent-encoded (%3D, %26), so the app must decode it before it can split
        // out utm_source=newsletter and utm_medium=email; setPackage keeps the broadcast to the
        // app's own receivers.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                .putExtra("referrer", "utm_source%3Dnewsletter%26utm_medium%3Demail"));
        // The receiver runs on the main looper, which is paused, so idling it is what delivers the
        // broadcast before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("newsletter", AppPrefs.getUtmSource());
        // Exactly one hit: the utm_source pair, with the key as event action (&ea) and the value
        // as event label (&el); the utm_medium pair sends none of its own.
        assertEquals(1, hits.size());
        assertEquals("utm_source", hits.get(0).get("&ea"));
        assertEquals("newsletter", hits.get(0).get("&el"));
        // Resets the static field so later tests in the same process get a tracker that Analytics
        // makes itself.
        recordAnalytics(null);
    }

    @Test public void j35_installReferrerWithABarePercentKeepsUtmSource() throws Exception {
        Application app = AppLauncher.start(backend, null);
        // A bare '%' at the end is not followed by two hex digits and so cannot be
        // percent-decoded; the test checks that the source is still stored despite it.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                .putExtra("referrer", "utm_source=newsletter&discount=100%"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("newsletter", AppPrefs.getUtmSource());
    }

    @Test public void j36_rateButtonOpensMarketOnce() throws Exception {
        Application app = AppLauncher.start(backend, AppLauncher.signIn(backend, "anna@example.com", "anna123"));
        // The intent the rate item is expected to fire; registering a store activity for it lets
        // the shadow package manager resolve it as it would on a phone.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=vc.k908.drabetro"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "com.android.vending.AssetBrowserActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, store);

        MainActivity main = AppLauncher.launch().get();
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        AppLauncher.waitFor(() -> AppLauncher.visibleTexts(main).contains(main.getString(R.string.rate_app)));
        View rate = FundsJobsTest.clickable(main.getWindow().getDecorView(), main.getString(R.string.rate_app));
        rate.performClick();

        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(market.getData(), opened.getData());
        // Advances the main looper 300 ms before checking that the rate item has left the window
        // after one click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(rate.isAttachedToWindow());
        // A new MainActivity must not show the item either, so the choice outlives the activity
        // that recorded it.
        MainActivity again = AppLauncher.launch().get();
        assertNull(FundsJobsTest.clickable(again.getWindow().getDecorView(), main.getString(R.string.rate_app)));
    }

    /** Puts the given tracker in place of the one Analytics made (null: Analytics makes a new one). */
    private static void recordAnalytics(Tracker recorder) throws Exception {
        // The field is static, so set takes null as its target object; setAccessible is needed
        // because the field is not public.
        Field tracker = Analytics.class.getDeclaredField("tracker");
        tracker.setAccessible(true);
        tracker.set(null, recorder);
    }
}
