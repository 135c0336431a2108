/*
 * Robolectric tests of the favourites screen against a stub backend. One test signs in, loads the
 * list, then makes the stored refresh time over four hours old and checks that a reopened screen
 * fetches the list again. The other checks that an account with no favourites gets an empty grid
 * and no spinner. Both pass the first-run tutorial when it appears.
 */
package app.drabetro.ui.local_favourites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON;
import static vc.k908.drabetro.jobs.ItemsJobsTest.tapText;

import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import stubbackend.BackendRule;
import stubbackend.Catalog;
import stubbackend.StubBackend;
import vc.k908.drabetro.AppLauncher;
import vc.k908.drabetro.R;

/** The favourites list: the cache's lifetime (FavouritesCacheTtl) and an empty list. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(ON)
public class LocalFavouritesRepositoryTest {
    /**
     * Supplies a fresh stub backend to each test; setUp keeps a handle to it.
     */
    @Rule public final BackendRule backendRule = new BackendRule();
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = backendRule.backend();
    }

    /** Opens the screen by its start intent and passes the first-time tutorial. */
    private static LocalFavouritesActivity open() {
        return open(Robolectric.buildActivity(LocalFavouritesActivity.class).setup());
    }

    /**
     * The tutorial shows only when the next button's text is visible. In that case the helper taps
     * next and then begin; otherwise it returns the activity as built.
     */
    private static LocalFavouritesActivity open(ActivityController<LocalFavouritesActivity> controller) {
        LocalFavouritesActivity favourites = controller.get();
        if (AppLauncher.visibleTexts(favourites).contains(favourites.getString(R.string.next))) {
            tapText(favourites, favourites.getString(R.string.next));
            tapText(favourites, favourites.getString(R.string.begin));
        }
        return favourites;
    }

    @Test
    public void afterFourHoursTheListIsLoadedAgain() throws Exception {
        String token = AppLauncher.signIn(backend, "bohdan@example.com", "bohdan123");
        AppLauncher.start(backend, token);
        // The recorded request paths let the test wait for the second page call, which proves the
        // first load finished before the activity is destroyed.
        List<String> requests = Catalog.recordRequests(backend);
        ActivityController<LocalFavouritesActivity> first =
                Robolectric.buildActivity(LocalFavouritesActivity.class).setup();
        open(first);
        // the first page, then the next (empty) one the list asks for at its end: once that has
        // come back, the list holds the one item without the loading row
        RecyclerView list = first.get().findViewById(android.R.id.list);
        AppLauncher.waitFor(() -> requests.toString().contains("favourites/me?limit=20&offset=1")
                && list.getAdapter().getItemCount() == 1);
        first.pause().stop().destroy();

        // Adds a favourite directly on the backend, so it is missing from whatever the app cached
        // on the first visit.
        try (InputStream in = new URL(backend.baseUrl() + "add-favourite?used_id=106&access_token=" + token).openStream()) {
            in.readAllBytes();
        }
        // Stores a time four hours and one second ago (now minus 14,400,000 ms minus 1,000 ms).
        // commit writes synchronously, so the reopened screen sees it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong("local_favourites_ttl", System.currentTimeMillis() - 4 * 60 * 60 * 1000L - 1000)
                .commit();
        LocalFavouritesActivity again = open();
        // Seeing the newly added item together with the earlier one shows that the list was
        // fetched again rather than read from the cache.
        AppLauncher.waitFor(() -> AppLauncher.visibleTexts(again).contains("Часы Casio G-Shock"));
        assertTrue(AppLauncher.visibleTexts(again).contains("Куртка Nike зимняя"));
    }

    /** The screen has no text for an empty list: the (empty) grid is shown, not the spinner. */
    @Test
    public void withNoFavouritesTheEmptyListShows() throws Exception {
        AppLauncher.start(backend, AppLauncher.signIn(backend, "anna@example.com", "anna123"));
        LocalFavouritesActivity favourites = open();
        AppLauncher.waitFor(() -> AppLauncher.shownViewOfType(favourites.getWindow().getDecorView(), RecyclerView.class) != null);
        RecyclerView list = AppLauncher.shownViewOfType(favourites.getWindow().getDecorView(), RecyclerView.class);
        assertEquals(0, list.getAdapter().getItemCount());
        // The progress view must be hidden and the only visible text must be that single string,
        // so no empty-list message is shown.
        assertTrue(!favourites.findViewById(R.id.progress).isShown());
        assertEquals(List.of("Избранное"), AppLauncher.visibleTexts(favourites));
    }
}
