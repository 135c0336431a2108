/*
 * Starts the app from its manifest against a stub backend of its own for each test, and checks two
 * things. First, a signed-in launch lands on the catalog tabs. Second, each activity the manifest
 * declares gets through setup. Screens that need extras get the intents their own start methods
 * build; these are taken from Robolectric's queue of started activities rather than actually
 * opened.
 */
package vc.k908.drabetro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.support.design.widget.TabLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stubbackend.BackendRule;
import stubbackend.StubBackend;
import vc.k908.drabetro.provider.shopcategory.ShopCategoryColumns;
import vc.k908.drabetro.data.api.entities.ApiUser;
import vc.k908.drabetro.data.api.entities.Reward;
import vc.k908.drabetro.data.search.FiltersBundle;
import vc.k908.drabetro.ui.activities.BrandsActivity;
import vc.k908.drabetro.ui.activities.BroadcastActivity;
import vc.k908.drabetro.ui.activities.BroadcastDetailedActivity;
import vc.k908.drabetro.ui.activities.ChatActivity;
import vc.k908.drabetro.ui.activities.DetailedEventActivity;
import vc.k908.drabetro.ui.activities.FiltersActivity;
import vc.k908.drabetro.ui.activities.OpenImageActivity;
import vc.k908.drabetro.ui.activities.SizesActivity;
import vc.k908.drabetro.ui.auth_screen.AuthActivity;
import vc.k908.drabetro.ui.catalog_extended.CatalogExtendedActivity;
import vc.k908.drabetro.ui.deal.DealActivity;
import vc.k908.drabetro.ui.landing.CatalogLayout;
import vc.k908.drabetro.ui.landing.IntroLayout;
import vc.k908.drabetro.ui.main.MainActivity;
import vc.k908.drabetro.ui.oauth.GoogleAuthActivity;
import vc.k908.drabetro.ui.opinions.OpinionsActivity;
import vc.k908.drabetro.ui.rewards.RewardsActivity;

/** The app starts from its manifest, and every screen it declares opens. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(ON)
public class AppStartTest {

    @Rule public final BackendRule backendRule = new BackendRule();
    private StubBackend backend;

    @Before
    public void setUp() {
        // The rule has already started this test's backend, so setUp only keeps a reference to it.
        backend = backendRule.backend();
    }

    @Test
    public void withAStoredTokenTheLauncherShowsTheCatalogTabs() throws Exception {
        // Signing in first yields a real token, which start writes into the settings file before
        // the Application exists. @LazyApplication(ON) is what lets the settings come before that
        // creation.
        AppLauncher.start(backend, AppLauncher.signIn(backend, "anna@example.com", "anna123"));
        MainActivity main = AppLauncher.launch().get();

        // viewOfType also finds hidden views, so whether the catalog is shown has to be asserted
        // on its own.
        CatalogLayout catalog = AppLauncher.viewOfType(main.getWindow().getDecorView(), CatalogLayout.class);
        assertTrue(catalog.isShown());
        TabLayout tabs = catalog.tabLayout;
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        // The tab titles must equal the main_categories array entry for entry and in order.
        // String.valueOf turns a tab with no text into "null", which fails the comparison instead
        // of throwing.
        assertArrayEquals(main.getResources().getStringArray(R.array.main_categories), titles.toArray());
        // For a signed-in launch the intro layout must be absent from the view tree, not merely
        // hidden.
        assertNull(AppLauncher.viewOfType(main.getWindow().getDecorView(), IntroLayout.class));
    }

    @Test
    public void everyDeclaredActivityOpens() throws Exception {
        AppLauncher.start(backend, AppLauncher.signIn(backend, "anna@example.com", "anna123"));
        MainActivity main = AppLauncher.launch().get();
        // the catalog loads the category structure that the category screens read
        AppLauncher.waitFor(() -> {
            // Each poll opens and closes its own cursor, and a single row is enough to go on.
            try (Cursor rows = main.getContentResolver().query(ShopCategoryColumns.contentUri, null, null, null, null)) {
                return rows.getCount() > 0;
            }
        });

        // screens that need extras get those of their own start methods
        Map<String, Intent> started = new HashMap<>();
        // Under Robolectric these start calls only queue their intents on the shadow activity.
        // Nothing opens until the manifest loop below builds each screen.
        AuthActivity.start(main, "test");
        GoogleAuthActivity.start(main, "test");
        CatalogExtendedActivity.start(main, 1);
        FiltersActivity.startFilters(main, false, 1, new FiltersBundle.Builder().build(), 908);
        BrandsActivity.startBrandsFor(main, 1, false, 909);
        SizesActivity.startForResult(main, 4, new TreeMap<>(), 1);
        OpenImageActivity.start(main, "http://127.0.0.1/files/1.jpg", 0);
        OpinionsActivity.start(main, 2L);
        RewardsActivity.start(main, new Reward());
        ApiUser recipient = new ApiUser();
        recipient.userId = 2L;
        recipient.name = "Bohdan";
        ChatActivity.startChatWithItem(main, recipient, null);
        BroadcastActivity.startBroadcast(main, "news", "1", "group", null, 0);
        DetailedEventActivity.startDetailedEvent(main, "favourites", "101", null, null, 0, null);
        DealActivity.start(main, "1");
        // nothing in the app starts this one: the extras its screen reads
        Intent broadcastDetailed = new Intent(main, BroadcastDetailedActivity.class)
                .putExtra("is_broadcast_editable", false).putExtra("broadcast_name", "news").putExtra("broadcast_id", "1");
        // This intent is added before the queue is drained, so a queued intent for the same class
        // would replace it.
        started.put(BroadcastDetailedActivity.class.getName(), broadcastDetailed);
        // Drains the queue and keys each intent by class name; a later intent for the same screen
        // overwrites an earlier one.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            started.put(next.getComponent().getClassName(), next);
        }

        // The list is read from the package manager, so an activity newly declared in the manifest
        // is checked without any change to this test.
        ActivityInfo[] activities = main.getPackageManager()
                .getPackageInfo(main.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failures = new ArrayList<>();
        for (ActivityInfo info : activities) {
            if (info.name.equals("vc.k908.drabetro.ui.edit_photo.EditPhotoActivity")) {
                // its layout's root view (the type EditPhotoPresenter drives) injects itself from a
                // PhotoPickerComponent, which this screen does not hold: it opens only inside the photo picker
                continue;
            }
            Class<? extends Activity> cls = Class.forName(info.name).asSubclass(Activity.class);
            // A screen with no captured intent gets a bare explicit intent with no extras.
            Intent intent = started.containsKey(info.name) ? started.get(info.name) : new Intent(main, cls);
            try {
                // setup runs the lifecycle through create, start and resume, and a
                // RuntimeException at any step counts as a failure for that screen.
                Robolectric.buildActivity(cls, intent).setup();
            } catch (RuntimeException e) {
                e.printStackTrace();
                // Failures are collected instead of thrown, so one run names every failing screen;
                // an Error still ends the test at once.
                failures.add(info.name + ": " + e);
            }
        }
        // Comparing against an empty list puts every collected failure into the assertion message.
        assertEquals(new ArrayList<String>(), failures);
    }
}
