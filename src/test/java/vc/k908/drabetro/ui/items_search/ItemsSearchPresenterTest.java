/*
 * Drives the search field on the main screen and checks when brand suggestions are asked of the
 * backend. One test first runs a full search so it is stored as a past query. It then types a
 * two-letter prefix and expects that past query offered without a suggestion request. The other
 * test types two queries back to back and expects a request only for the second. Recorded request
 * strings are matched by their term prefix.
 */
package vc.k908.drabetro.ui.items_search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON;
import static vc.k908.drabetro.jobs.CatalogJobsTest.textView;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

import stubbackend.BackendRule;
import stubbackend.Catalog;
import stubbackend.StubBackend;
import vc.k908.drabetro.AppLauncher;
import vc.k908.drabetro.R;
import vc.k908.drabetro.models.BrandSuggestion;
import vc.k908.drabetro.ui.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(ON)
public class ItemsSearchPresenterTest {
    @Rule public final BackendRule backendRule = new BackendRule();
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = backendRule.backend();
    }

    @Test
    public void fewerThanThreeLettersShowPastQueriesWithoutAskingForSuggestions() throws Exception {
        List<String> requests = Catalog.recordRequests(backend);
        AppLauncher.start(backend, AppLauncher.signIn(backend, "anna@example.com", "anna123"));
        MainActivity main = AppLauncher.launch().get();
        // A known text appearing means the main screen has loaded before any typing.
        AppLauncher.waitFor(() -> textView(main, "Куртки") != null);
        EditText input = main.findViewById(R.id.search_input);
        input.requestFocus();
        input.setText("Nike");
        // Sending the search action commits the query, which the next step expects to find among
        // past queries.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppLauncher.waitFor(() -> textView(main, "Куртка Nike зимняя") != null);

        input.requestFocus();
        input.setText("Ni");
        ListView list = main.findViewById(android.R.id.list);
        // The two-letter prefix must list exactly one entry, whose slug is checked next.
        AppLauncher.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("Nike", ((BrandSuggestion) list.getAdapter().getItem(0)).slug);
        // Settling for a second gives a late suggestion request time to arrive, so its absence
        // means something.
        AppLauncher.settle(1000);
        // The & after the term makes the match exact, so requests for the longer earlier query do
        // not count.
        assertFalse(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("get-search-suggestions?term=Ni&")));
    }

    @Test
    public void suggestionsAreAskedOnlyForTheLastOfQuicklyTypedQueries() throws Exception {
        List<String> requests = Catalog.recordRequests(backend);
        AppLauncher.start(backend, AppLauncher.signIn(backend, "anna@example.com", "anna123"));
        MainActivity main = AppLauncher.launch().get();
        AppLauncher.waitFor(() -> textView(main, "Куртки") != null);
        EditText input = main.findViewById(R.id.search_input);
        input.requestFocus();
        // The two setText calls come with no wait between them, so the first value must be dropped
        // before it is asked for.
        input.setText("Nik");
        input.setText("Nike");
        // A suggestion row built from the second query shows that its request was made.
        AppLauncher.waitFor(() -> textView(main, "Nike - Куртки") != null);
        // The & keeps the three-letter term from matching requests for the four-letter one.
        assertFalse(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("get-search-suggestions?term=Nik&")));
    }
}
