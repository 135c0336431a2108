/*
 * Opens the current user's shop screen with a signed-in session and asks to renew one listed item
 * through its actions dialog. It then checks that the backend's next renew date did not move. The
 * date is read straight from the stub backend over HTTP before and after, so the check does not
 * rest on what the screen shows. Two view helpers locate the item's list row and the actions
 * dialog while it is shown.
 */
package vc.k908.drabetro.ui.current_profile.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubbackend.BackendRule;
import stubbackend.StubBackend;
import vc.k908.drabetro.AppLauncher;
import vc.k908.drabetro.R;
import vc.k908.drabetro.ui.current_profile.CurrentProfileActivity;
import vc.k908.drabetro.ui.current_profile.ItemActionsDialogFragment;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(ON)
public class ItemsPresenterTest {
    @Rule public final BackendRule backendRule = new BackendRule();
    private StubBackend backend;

    @Before public void setUp() { backend = backendRule.backend(); }

    /** An item whose time has not run out is not renewed: the app tells when it can be. */
    @Test public void itemIsRenewedOnlyOnceExpired() throws Exception {
        String token = AppLauncher.signIn(backend, "anna@example.com", "anna123");
        AppLauncher.start(backend, token);
        // Read before any screen opens, as the value the renew attempt must leave unchanged.
        long renewAt = nextRenew(token);
        CurrentProfileActivity shop = Robolectric.buildActivity(CurrentProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CurrentProfileActivity.class)).setup().get();
        AppLauncher.waitFor(() -> row(shop.getWindow().getDecorView(), "Платье Zara летнее") != null);
        row(shop.getWindow().getDecorView(), "Платье Zara летнее").findViewById(R.id.button_more).performClick();
        // The dialog fragment can be added before its dialog exists, so the wait covers both.
        AppLauncher.waitFor(() -> actions(shop) != null && actions(shop).getDialog() != null);
        actions(shop).getDialog().findViewById(R.id.action_renew).performClick();
        // The refusal toast must contain the figure 29. The whole toast text is passed as the
        // assertion message, so a failure shows what was said.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("29"));
        // A wait whose condition holds at once. It is here only for whatever waitFor runs between
        // checks, before the date is read again.
        AppLauncher.waitFor(() -> true);
        assertEquals(renewAt, nextRenew(token));
    }

    private long nextRenew(String token) throws Exception {
        // Fetches item 101 with the session token as a query parameter and reads
        // item.next_renew_date as a long. A missing field or a non-JSON body throws and fails the
        // test.
        try (InputStream in = new URL(backend.baseUrl() + "1/used/101?access_token=" + token).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("item").get("next_renew_date").getAsLong();
        }
    }

    private static ItemActionsDialogFragment actions(CurrentProfileActivity shop) {
        // Returns the first added actions dialog among the activity's fragments, or null while
        // none is shown, which suits polling from waitFor.
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
            if (f instanceof ItemActionsDialogFragment && f.isAdded()) {
                return (ItemActionsDialogFragment) f;
            }
        }
        return null;
    }

    /** The list row that shows this title. */
    private static View row(View view, String title) {
        // A text view whose whole text equals the title matches. Its ancestors are then climbed
        // until the next parent is a RecyclerView, and the child just below it is the row.
        if (view instanceof TextView && title.contentEquals(((TextView) view).getText())) {
            View v = view;
            while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) {
                v = (View) v.getParent();
            }
            // Returns null when the matching text is not inside a RecyclerView, so a title shown
            // elsewhere is not taken for a row.
            return v.getParent() instanceof RecyclerView ? v : null;
        }
        // Otherwise searches the children depth first, in order, and returns the first row found.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
