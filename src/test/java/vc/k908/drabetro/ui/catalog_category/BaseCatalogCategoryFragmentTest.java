/*
 * Drives the catalog page on the main screen against a stub backend whose listing ends at 27
 * items. The first page loads 20, and scrolling to the end asks for the rest by offset. The short
 * second page of 7 must stop any further request. Requests to the listing path are recorded, and
 * they fail while a shared flag is set, so the tests can turn failures on and off between scrolls
 * without restarting the backend.
 */
package vc.k908.drabetro.ui.catalog_category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON;

import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import stubbackend.BackendRule;
import stubbackend.Catalog;
import stubbackend.StubBackend;
import vc.k908.drabetro.AppLauncher;
import vc.k908.drabetro.R;
import vc.k908.drabetro.ui.main.MainActivity;
import vc.k908.drabetro.ui.misc.ProgressItemView;

import static vc.k908.drabetro.jobs.CatalogJobsTest.shownPage;
import static vc.k908.drabetro.jobs.CatalogJobsTest.textView;

/** Paging of a catalog page: pages of 20 by offset, the end of the list, and a failed page. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(ON)
public class BaseCatalogCategoryFragmentTest {
    @Rule public final BackendRule backendRule = new BackendRule();
    private StubBackend backend;
    /**
     * Passed to the stub's fail switch for the listing path. Setting it mid-test turns failures on
     * or off for the requests that follow.
     */
    private final AtomicBoolean failing = new AtomicBoolean();
    private List<String> requests;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = backendRule.backend();
        Catalog.addItems(backend, 13, "Джинсы", 25);
        // Returns the recorded request strings for the listing path. The tests later search them
        // for an offset parameter.
        requests = Catalog.failWhile(backend, "1/used/list", failing);
        AppLauncher.start(backend, AppLauncher.signIn(backend, "anna@example.com", "anna123"));
        main = AppLauncher.launch().get();
        // Each test starts only once the first page of 20 is in the adapter.
        AppLauncher.waitFor(() -> shownPage(main) != null && shownPage(main).adapter.getItemCount() == 20);
    }

    private void scrollToEnd() {
        RecyclerView grid = shownPage(main).getView().findViewById(R.id.useds_grid);
        // Scrolls far past any content height so the grid reaches its last row, where the next
        // page is asked for.
        grid.scrollBy(0, 100_000);
    }

    @Test
    public void aShortPageEndsTheList() {
        scrollToEnd();
        AppLauncher.waitFor(() -> shownPage(main).adapter.getItemCount() == 27);
        scrollToEnd();
        // A second scroll after the short page must not ask for offset 27. Settling for a second
        // gives any stray request time to arrive before the check.
        AppLauncher.settle(1000);
        assertFalse(requests.toString(), requests.stream().anyMatch(r -> r.contains("offset=27")));
        assertEquals(27, shownPage(main).adapter.getItemCount());
    }

    @Test
    public void aFailedPageShowsTheErrorAndATapRetriesIt() {
        failing.set(true);
        scrollToEnd();
        String error = main.getString(R.string.error_network_connection);
        AppLauncher.waitFor(() -> textView(main, error) != null);
        // The failed page adds nothing, so the adapter still holds only the first 20 items.
        assertEquals(20, shownPage(main).adapter.getItemCount());

        failing.set(false);
        android.view.View view = textView(main, error);
        // The error text sits inside a progress row. Climbing the parents until that row is
        // reached finds the view whose click retries the page.
        while (!(view instanceof ProgressItemView)) {
            view = (android.view.View) view.getParent();
        }
        view.performClick();
        AppLauncher.waitFor(() -> shownPage(main).adapter.getItemCount() == 27);
    }
}
