/*
 * Opens the filters screen for category 1 with an empty filter set and enters a lower price bound
 * above the upper one. The fragment must warn with a toast, keep the lower price, drop the upper
 * one, and refuse to close the screen when accept is pressed.
 */
package vc.k908.drabetro.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import stubbackend.BackendRule;
import stubbackend.StubBackend;
import vc.k908.drabetro.AppLauncher;
import vc.k908.drabetro.R;
import vc.k908.drabetro.data.search.FiltersBundle;
import vc.k908.drabetro.ui.activities.FiltersActivity;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(ON)
public class FragmentFiltersTest {
    @Rule public final BackendRule backendRule = new BackendRule();
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = backendRule.backend();
    }

    @Test
    public void aPriceFromAboveThePriceToIsRefused() throws Exception {
        AppLauncher.start(backend, AppLauncher.signIn(backend, "anna@example.com", "anna123"));
        // The extras carry the category id and a filter bundle built with no values set.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FiltersActivity.class)
                .putExtra("category_id", 1).putExtra("filters_bundle", new FiltersBundle.Builder().build());
        FiltersActivity filters = Robolectric.buildActivity(FiltersActivity.class, intent).setup().get();
        // The fragment sits in the activity's content view, so it is looked up by
        // android.R.id.content.
        FragmentFilters fragment = (FragmentFilters) filters.getSupportFragmentManager().findFragmentById(android.R.id.content);

        ((EditText) filters.findViewById(R.id.filters_price_from)).setText("500");
        ((EditText) filters.findViewById(R.id.filters_price_to)).setText("300");
        // A wait whose condition holds at once. It gives the field listeners a pass before the
        // toast and bundle are checked.
        AppLauncher.waitFor(() -> true);
        assertEquals("Цента \"От\" не может быть больше цены \"До\"", ShadowToast.getTextOfLatestToast());
        // The lower field's 500 is kept. The upper bound stays 0 instead of taking 300.
        assertEquals(500, fragment.getFiltersBundle().minPrice);
        assertEquals(0, fragment.getFiltersBundle().maxPrice);

        filters.findViewById(R.id.button_accept).performClick();
        // Accepting with the conflicting range must not finish the activity.
        assertFalse(filters.isFinishing());
    }
}
