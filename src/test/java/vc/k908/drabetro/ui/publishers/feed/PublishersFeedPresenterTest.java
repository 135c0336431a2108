/*
 * Runs the publishers feed screen against the stub backend in two cases: a failed load followed by
 * a retry, and an account that follows no shop. Each test signs in first, builds
 * `PublishersFeedActivity`, and polls the visible texts until the expected string appears. On the
 * backend, the feed is built only from unsold items of users the signed-in user follows, so an
 * empty follow set yields no items.
 */
package vc.k908.drabetro.ui.publishers.feed;

import static org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON;
import static vc.k908.drabetro.jobs.ItemsJobsTest.tapText;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.concurrent.atomic.AtomicBoolean;

import stubbackend.BackendRule;
import stubbackend.Catalog;
import stubbackend.StubBackend;
import vc.k908.drabetro.AppLauncher;
import vc.k908.drabetro.R;

/** The publishers feed when it cannot load, and when I follow no shop. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(ON)
public class PublishersFeedPresenterTest {
    @Rule public final BackendRule backendRule = new BackendRule();
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = backendRule.backend();
    }

    @Test
    public void aFailedLoadShowsTheErrorAndRetryLoadsTheFeed() throws Exception {
        // The flag is shared with the backend hook below, so flipping it later changes how the
        // backend answers without restarting anything.
        AtomicBoolean failing = new AtomicBoolean(true);
        // The flag starts true for the publishers-feed path, so the first load meets the failing
        // state and the network error shows.
        Catalog.failWhile(backend, "1/publishers-feed", failing);
        AppLauncher.start(backend, AppLauncher.signIn(backend, "anna@example.com", "anna123"));
        PublishersFeedActivity feed = Robolectric.buildActivity(PublishersFeedActivity.class).setup().get();
        AppLauncher.waitFor(() -> AppLauncher.visibleTexts(feed).contains(feed.getString(R.string.error_network_connection)));

        // The flag must be cleared before the retry tap, otherwise the retry would hit the same
        // failure.
        failing.set(false);
        // `tapText` finds the retry control by its visible label, so this line depends on that
        // exact button text.
        tapText(feed, "ПОВТОРИТЬ");
        // Seeing this item's name proves the retry loaded real feed data, not just hid the error.
        AppLauncher.waitFor(() -> AppLauncher.visibleTexts(feed).contains("Часы Casio G-Shock"));
    }

    @Test
    public void followingNoShopShowsTheEmptyFeedText() throws Exception {
        // The backend's feed reply only contains items from shops this account follows, so an
        // account following none gets an empty item list.
        AppLauncher.start(backend, AppLauncher.signIn(backend, "bohdan@example.com", "bohdan123"));
        PublishersFeedActivity feed = Robolectric.buildActivity(PublishersFeedActivity.class).setup().get();
        AppLauncher.waitFor(() -> AppLauncher.visibleTexts(feed).contains(feed.getString(R.string.empty_publishers_feed)));
    }
}
