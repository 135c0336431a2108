/*
 * Opens the item screen for one listing through its start intent and taps the favourite control.
 * This is done once signed out, and once signed in with the add request set to fail. Requests that
 * reach the stub backend are recorded, and a helper reduces them to favourite call paths so each
 * test can check which calls were made. favouriteRow is null after the failed add and true once
 * the add succeeds.
 */
package vc.k908.drabetro.ui.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON;
import static vc.k908.drabetro.jobs.ItemsJobsTest.favouriteRow;
import static vc.k908.drabetro.jobs.ItemsJobsTest.tapText;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import stubbackend.BackendRule;
import stubbackend.Catalog;
import stubbackend.StubBackend;
import vc.k908.drabetro.AppLauncher;
import vc.k908.drabetro.R;

/** The heart on the item screen: the sign-in guard and the rollback of a failed request. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(ON)
public class ItemPresenterTest {
    @Rule public final BackendRule backendRule = new BackendRule();
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = backendRule.backend();
    }

    /** Bohdan's trainers (item 104), opened by the screen's start intent. */
    private ItemActivity openItem(String token) throws Exception {
        // A null token starts the app signed out.
        AppLauncher.start(backend, token);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemActivity.class)
                .putExtra("seller", 2L).putExtra("shop_item_id", 104L).putExtra("shop_item_title", "");
        ItemActivity item = Robolectric.buildActivity(ItemActivity.class, intent).setup().get();
        // The seller's name being shown means the item has loaded before any tap.
        AppLauncher.waitFor(() -> AppLauncher.visibleTexts(item).contains("Богдан Мельник"));
        return item;
    }

    private static List<String> favouriteRequests(List<String> requests) {
        List<String> found = new ArrayList<>();
        // Locks the recorded list while reading it, so appends from other threads cannot
        // interleave with the loop.
        synchronized (requests) {
            for (String request : requests) {
                if (request.contains("favourite?")) {
                    // Only strings containing favourite? are kept, cut at the first ?, so a
                    // request such as add-favourite?… reduces to add-favourite.
                    found.add(request.substring(0, request.indexOf('?')));
                }
            }
        }
        return found;
    }

    @Test
    public void signedOutTheHeartOpensTheSignInDialog() throws Exception {
        // Recording starts before the screen opens, so requests made while loading are counted
        // too.
        List<String> requests = Catalog.recordRequests(backend);
        ItemActivity item = openItem(null);
        tapText(item, item.getString(R.string.favourite));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A latest dialog holding both the login and the sign-in buttons is the sign-in prompt.
        assertNotNull(dialog.findViewById(R.id.button_login));
        assertNotNull(dialog.findViewById(R.id.button_sign_in));
        // No add or remove call may reach the server while signed out.
        assertEquals(0, favouriteRequests(requests).size());
    }

    @Test
    public void aFailedFavouriteTurnsTheHeartBack() throws Exception {
        AtomicBoolean failing = new AtomicBoolean(true);
        // Every add-favourite request fails while this flag is true. The returned list is filtered
        // below for favourite calls.
        List<String> requests = Catalog.failWhile(backend, "add-favourite", failing);
        ItemActivity item = openItem(AppLauncher.signIn(backend, "anna@example.com", "anna123"));
        tapText(item, item.getString(R.string.favourite));
        AppLauncher.waitFor(() -> "Проверьте интернет соединение".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the favourite state for item 104 is null again, the same as never
        // added.
        assertNull(favouriteRow(item, 104));

        // the heart is empty again, so the next tap adds the favourite once more
        failing.set(false);
        tapText(item, item.getString(R.string.favourite));
        AppLauncher.waitFor(() -> Boolean.TRUE.equals(favouriteRow(item, 104)));
        // A remove call would mean the heart had stayed filled, so the second tap toggled it off.
        assertFalse(favouriteRequests(requests).contains("remove-favourite"));
    }
}
