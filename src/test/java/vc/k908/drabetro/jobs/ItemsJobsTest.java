/*
 * Robolectric tests for item cards, favourites and the publishers feed, run against a stub backend
 * rule. Tests tap visible texts (findText, tapText) and move to each next screen by building the
 * activity from the last started intent (follow). They check results in three places: the texts on
 * screen, the app's favourite_used provider table and default preferences, and the backend itself.
 * The backend checks go through raw HTTP GET and POST helpers that send the access token as a
 * query parameter. tapSideMenu opens the drawer by moving the main looper forward in 16 ms steps,
 * and tapText idles the looper after each click.
 */
package vc.k908.drabetro.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import app.drabetro.ui.local_favourites.LocalFavouritesActivity;
import stubbackend.BackendRule;
import stubbackend.StubBackend;
import vc.k908.drabetro.AppLauncher;
import vc.k908.drabetro.R;
import vc.k908.drabetro.ui.activities.OpenImageActivity;
import vc.k908.drabetro.ui.item.ItemActivity;
import vc.k908.drabetro.ui.item.ItemView;
import vc.k908.drabetro.ui.main.MainActivity;
import vc.k908.drabetro.ui.publishers.feed.PublishersFeedActivity;
import vc.k908.drabetro.ui.publishers.feed.PublishersFeedAdapter;
import vc.k908.drabetro.ui.publishers.feed.PublishersFeedView;

/** Jobs J10-J13: items, favourites and the publishers feed, reached from the start screen. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(ON)
public class ItemsJobsTest {
    /**
     * Each test gets a fresh stub backend from the rule; setUp keeps it in the field for the HTTP
     * helpers and AppLauncher calls.
     */
    @Rule public final BackendRule backendRule = new BackendRule();
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = backendRule.backend();
    }

    /**
     * The token from signIn is passed to start, so the main activity returned by launch is already
     * signed in as this account.
     */
    private MainActivity startSignedIn(String email, String password) throws Exception {
        AppLauncher.start(backend, AppLauncher.signIn(backend, email, password));
        return AppLauncher.launch().get();
    }

    /** The shown text view with exactly this text, or null. */
    public static TextView findText(View root, String text) {
        // isShown is false when the view or any ancestor is hidden, so text inside hidden pages is
        // skipped; findTextAnywhere searches without this check.
        if (!root.isShown()) {
            return null;
        }
        // The text must match exactly, not as a substring, so a row whose text merely contains the
        // name does not match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown text as a user would: the click goes to the nearest clickable view holding it. */
    public static void tapText(Activity activity, String text) {
        // Polls until the text is shown, then climbs to the nearest clickable ancestor, because
        // labels inside rows usually do not take clicks themselves.
        AppLauncher.waitFor(() -> findText(activity.getWindow().getDecorView(), text) != null);
        View view = findText(activity.getWindow().getDecorView(), text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the debounced buttons take clicks again after this
    }

    /** Follows the screen the activity started last. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Checking the class name first makes a wrong screen fail with a clear message instead of
        // breaking inside setup.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** From the start screen's catalog, opens the item card with this name. */
    static ItemActivity openItemFromCatalog(MainActivity main, String name) {
        tapText(main, name);
        ItemActivity item = follow(main, ItemActivity.class);
        // The card loads its data asynchronously; the item name being visible shows that it has
        // loaded.
        AppLauncher.waitFor(() -> AppLauncher.visibleTexts(item).contains(name));
        return item;
    }

    @Test
    public void j10_itemShowsPhotosSellerSimilarAndCopiesAndSharesItsLink() throws Exception {
        MainActivity main = startSignedIn("anna@example.com", "anna123");
        ItemActivity item = openItemFromCatalog(main, "Кроссовки Adidas Ultraboost");
        // The similar-items list sits in the shown ItemView's adapter, and the test waits for it
        // to be non-empty and for the seller's name.
        ItemView view = AppLauncher.shownViewOfType(item.getWindow().getDecorView(), ItemView.class);
        AppLauncher.waitFor(() -> AppLauncher.visibleTexts(item).contains("Богдан Мельник")
                && view.adapter.getItemCount() > 0);
        assertTrue(AppLauncher.visibleTexts(item).contains("Львов"));
        assertEquals("Ботинки Timberland", view.adapter.get(0).itemName); // similar: the same shoe family

        // a photo opens the pager over both photos of the item
        android.support.v7.widget.RecyclerView photos = item.findViewById(R.id.used_photos_pager);
        AppLauncher.waitFor(() -> photos.getChildCount() > 0);
        // Clicking the first photo in the recycler starts the full-screen pager.
        photos.getChildAt(0).performClick();
        OpenImageActivity pager = follow(item, OpenImageActivity.class);
        // The pager's adapter must have exactly 2 pages, one for each photo of the item.
        assertEquals(2, AppLauncher.shownViewOfType(pager.getWindow().getDecorView(), ViewPager.class).getAdapter().getCount());
        android.widget.ViewAnimator page = AppLauncher.shownViewOfType(pager.getWindow().getDecorView(), android.widget.ViewAnimator.class);
        AppLauncher.waitFor(() -> page.getDisplayedChild() == 0); // the photo has loaded in place of the spinner

        // "copy link" puts the link with its utm parameters on the clipboard
        tapText(item, item.getString(R.string.copy_link));
        ClipboardManager clipboard = (ClipboardManager) item.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is read from the first item of the primary clip.
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals("Кроссовки Adidas Ultraboost\r\nhttps://www.shop.example/used/104"
                + "?utm_source=CopyURL&utm_medium=Android&utm_term=1", copied);

        // "share" lists the apps that take text and sends the link to the chosen one
        ComponentName messenger = new ComponentName("org.example.messenger", "org.example.messenger.Send");
        // The shadow package manager registers an activity that accepts ACTION_SEND with
        // text/plain, so the app's chooser has a target to list.
        shadowOf(item.getPackageManager()).addActivityIfNotPresent(messenger);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("text/plain");
        shadowOf(item.getPackageManager()).addIntentFilterForActivity(messenger, filter);
        tapText(item, item.getString(R.string.share));
        AppLauncher.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicking position 1 with a null view selects the second row of the chooser list, which
        // the test expects to be the registered messenger.
        chooser.getListView().performItemClick(null, 1, 1);
        Intent sent = shadowOf(item).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("org.example.messenger", sent.getPackage());
        // Unlike the copied text, the shared extra holds only the bare link, without the item name
        // or the utm parameters.
        assertEquals("https://www.shop.example/used/104", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void j11_heartAddsAndRemovesAFavourite() throws Exception {
        MainActivity main = startSignedIn("anna@example.com", "anna123");
        // A second sign-in gives a token for the same account, which the test uses to read the
        // backend directly.
        String token = AppLauncher.signIn(backend, "anna@example.com", "anna123");
        ItemActivity item = openItemFromCatalog(main, "Кроссовки Adidas Ultraboost");
        AppLauncher.waitFor(() -> AppLauncher.visibleTexts(item).contains("Богдан Мельник"));

        // the first favourite brings a reward: its dialog opens
        tapText(item, item.getString(R.string.favourite));
        // The reward appears as a DialogFragment added some time after the tap, so the test polls
        // the fragment manager.
        AppLauncher.waitFor(() -> rewardDialog(item) != null);
        assertTrue(texts(rewardDialog(item).getDialog().getWindow().getDecorView())
                .contains("Вы добавили товар в избранное"));
        // The tap must show up both locally (row flagged true) and at the backend (the item_id in
        // the favourites JSON).
        assertEquals(Boolean.TRUE, favouriteRow(item, 104));
        assertTrue(get("1/used/list/favourites/me", token).contains("\"item_id\":104"));
        // The reward dialog is dismissed first, so the next tap goes only to the card's favourite
        // button.
        rewardDialog(item).dismiss();

        tapText(item, item.getString(R.string.favourite));
        // After the second tap the row stays but is flagged false (FALSE, not null), and the
        // backend list no longer has the item.
        AppLauncher.waitFor(() -> Boolean.FALSE.equals(favouriteRow(item, 104)));
        assertTrue(!get("1/used/list/favourites/me", token).contains("\"item_id\":104"));
    }

    static android.support.v4.app.DialogFragment rewardDialog(ItemActivity item) {
        for (android.support.v4.app.Fragment f : item.getSupportFragmentManager().getFragments()) {
            // isAdded filters out fragments that are still listed but no longer attached, and the
            // first one attached is returned.
            if (f instanceof vc.k908.drabetro.ui.rewards.DialogFragmentReward && f.isAdded()) {
                return (android.support.v4.app.DialogFragment) f;
            }
        }
        return null;
    }

    /** The favourite flag of the item's row in the app's favourite_used table, or null without a row. */
    public static Boolean favouriteRow(Context context, long itemId) {
        try (android.database.Cursor c = context.getContentResolver().query(
                vc.k908.drabetro.provider.favourite_used.FavouriteUsedColumns.CONTENT_URI,
                new String[]{"is_favourite"}, "used_id=?", new String[]{String.valueOf(itemId)}, null)) {
            // Null when the query finds no row; otherwise any non-zero int means true.
            // try-with-resources closes the cursor either way.
            return c.moveToFirst() ? c.getInt(0) != 0 : null;
        }
    }

    /** A GET at the backend as the token's user; returns the body. */
    String get(String path, String token) throws java.io.IOException {
        // The token comes last in the URL, so callers can add more query parameters after it, as
        // j12 does with "&used_id=106". An error status makes openStream throw IOException.
        java.net.URL url = new java.net.URL(backend.baseUrl() + path + "?access_token=" + token);
        try (java.io.InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /**
     * Collects the text of every TextView, visible or not, in depth-first order; dialog windows
     * are passed in as their own root view.
     */
    public static java.util.List<String> texts(View root) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        if (root instanceof TextView) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Opens the side menu row with this text, as a user taps it in the drawer. */
    static void tapSideMenu(MainActivity main, int text) {
        android.support.v4.widget.DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        View menu = main.findViewById(R.id.side_menu_view);
        // The search bar's icon opens the menu, but it is pressed only when the drawer is closed,
        // so a tap never toggles an open drawer shut.
        if (!drawer.isDrawerOpen(menu)) {
            main.findViewById(R.id.icon_search).performClick(); // the menu button of the search bar
        }
        // Up to 100 frames of 16 ms each, about 1.6 s of simulated time: each frame moves the
        // looper forward and computeScroll moves the drawer's slide along.
        for (int frame = 0; frame < 100 && !drawer.isDrawerOpen(menu); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16)); // the drawer slides in
            drawer.computeScroll();
        }
        // Fails if the drawer has still not opened after 100 frames.
        assertTrue(drawer.isDrawerOpen(menu));
        tapText(main, main.getString(text));
    }

    @Test
    public void j12_favouritesListMyFavouritesAndOpenThem() throws Exception {
        // This account already has item 102 among its favourites in the backend seed.
        MainActivity main = startSignedIn("bohdan@example.com", "bohdan123");
        String token = AppLauncher.signIn(backend, "bohdan@example.com", "bohdan123");
        tapSideMenu(main, R.string.drawer_favourites);
        LocalFavouritesActivity favourites = follow(main, LocalFavouritesActivity.class);
        tapText(favourites, favourites.getString(R.string.next)); // the two pages of the first-time tutorial
        tapText(favourites, favourites.getString(R.string.begin));
        AppLauncher.waitFor(() -> AppLauncher.visibleTexts(favourites).contains("Куртка Nike зимняя"));
        assertEquals(Boolean.TRUE, favouriteRow(favourites, 102));

        // within FavouritesCacheTtl the list comes from the favourite_used table: a favourite added
        // elsewhere (here at the backend) shows only once the cache has expired
        get("add-favourite", token + "&used_id=106");
        favourites.finish();
        tapSideMenu(main, R.string.drawer_favourites);
        LocalFavouritesActivity again = follow(main, LocalFavouritesActivity.class);
        AppLauncher.waitFor(() -> AppLauncher.visibleTexts(again).contains("Куртка Nike зимняя"));
        // Item 106's name is missing from the reopened list, which shows the list was read from
        // the local table, not fetched again.
        assertTrue(!AppLauncher.visibleTexts(again).contains("Часы Casio G-Shock"));

        tapText(again, "Куртка Nike зимняя");
        ItemActivity item = follow(again, ItemActivity.class);
        AppLauncher.waitFor(() -> AppLauncher.visibleTexts(item).contains("Анна Коваленко"));
        // The item card takes its id from the shop_item_id extra, which reads as 0 if the extra is
        // missing.
        assertEquals(102L, item.getIntent().getLongExtra("shop_item_id", 0));
    }

    @Test
    public void j13_publishersFeedShowsNewItemsOfFollowedShopsAndCountsThem() throws Exception {
        MainActivity main = startSignedIn("anna@example.com", "anna123");
        tapSideMenu(main, R.string.drawer_publishers_feed);
        PublishersFeedActivity feed = follow(main, PublishersFeedActivity.class);
        AppLauncher.waitFor(() -> AppLauncher.visibleTexts(feed).contains("Часы Casio G-Shock"));
        assertTrue(AppLauncher.visibleTexts(feed).containsAll(java.util.Arrays.asList(
                "Ботинки Timberland", "Кроссовки Adidas Ultraboost")));
        assertTrue(!AppLauncher.visibleTexts(feed).contains("Платье Zara летнее")); // anna's own
        feed.finish();

        // Bohdan, whom anna follows, puts up a new item; the counter is refreshed through
        // {v}/publishers-feed/new when the app starts again, and the side menu shows it
        String bohdan = AppLauncher.signIn(backend, "bohdan@example.com", "bohdan123");
        // The new item is posted as the followed account, so the feed counter of the signed-in
        // account has exactly one new item to report.
        post("add-edit-used", bohdan, "item_name=Rain+boots&price=900&last_category_id=22");
        // The returned list keeps collecting the app's requests after this call, so the request
        // made during the relaunch below can be checked later.
        java.util.List<String> requests = stubbackend.Catalog.recordRequests(backend);
        MainActivity next = AppLauncher.launch().get();
        // sideMenuRow uses findTextAnywhere because the drawer is closed and its rows are not
        // shown.
        View badge = sideMenuRow(next, R.string.drawer_publishers_feed).findViewById(R.id.badge);
        AppLauncher.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        // The counter in preferences must be 1, for the single item posted; -1 would mean the key
        // was never written.
        assertEquals(1, publishersFeedCounter(next));
        badge.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertTrue(badge.getMeasuredHeight() > 0); // drawn, not 0 high
        // The refresh request must carry the id of the last item the app had seen, so the backend
        // counts only newer items.
        assertTrue(requests.toString().contains("1/publishers-feed/new?last_item_id=106"));

        tapSideMenu(next, R.string.drawer_publishers_feed);
        PublishersFeedActivity again = follow(next, PublishersFeedActivity.class);
        AppLauncher.waitFor(() -> AppLauncher.visibleTexts(again).contains("Rain boots"));
        AppLauncher.waitFor(() -> badge.getVisibility() != View.VISIBLE); // seen: the counter is back to 0

        tapText(again, "Rain boots");
        ItemActivity item = follow(again, ItemActivity.class);
        // The card shows the price that was posted (price=900) as "900 грн".
        AppLauncher.waitFor(() -> AppLauncher.visibleTexts(item).contains("900 грн"));
    }

    @Test
    public void j13_emptyPublishersFeedSurvivesRecreate() throws Exception {
        MainActivity main = startSignedIn("bohdan@example.com", "bohdan123"); // follows nobody
        tapSideMenu(main, R.string.drawer_publishers_feed);
        // The controller is kept instead of only the activity, so the test can call recreate on it
        // later.
        org.robolectric.android.controller.ActivityController<PublishersFeedActivity> feed =
                Robolectric.buildActivity(PublishersFeedActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        String empty = feed.get().getString(R.string.empty_publishers_feed);
        AppLauncher.waitFor(() -> AppLauncher.visibleTexts(feed.get()).contains(empty));

        // recreate destroys and rebuilds the activity, and idling runs its pending work; the feed
        // title must still be visible afterwards.
        feed.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppLauncher.visibleTexts(feed.get()).contains(feed.get().getString(R.string.drawer_publishers_feed)));
    }

    @Test
    public void j13_publishersFeedAppendsTheNextPage() throws Exception {
        // Adds 25 items for another account, so the feed has more than one page of 20.
        stubbackend.Catalog.addItems(backend, 11, "Платье", 25);               // olena's
        String anna = AppLauncher.signIn(backend, "anna@example.com", "anna123");
        // The add-friend GET makes the signed-in account follow that account; the stream is opened
        // only to send the request and is closed at once.
        new java.net.URL(backend.baseUrl() + "add-friend?friend_id=3&access_token=" + anna).openStream().close();
        AppLauncher.start(backend, anna);
        MainActivity main = AppLauncher.launch().get();
        tapSideMenu(main, R.string.drawer_publishers_feed);
        PublishersFeedActivity feed = follow(main, PublishersFeedActivity.class);
        android.support.v7.widget.RecyclerView list = feed.findViewById(R.id.recycler_view);
        PublishersFeedAdapter adapter = AppLauncher.viewOfType(feed.getWindow().getDecorView(), PublishersFeedView.class).adapter;
        // The first page holds 20 items; scrolling to the last one asks for the next page, which
        // has to raise the count above 20.
        AppLauncher.waitFor(() -> adapter.getItemCount() == 20);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);           // the end asks for the next page
        AppLauncher.waitFor(() -> adapter.getItemCount() > 20);
    }

    static int publishersFeedCounter(Context context) {
        // The default of -1 tells a missing key apart from a counter of 0.
        return android.preference.PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("publishers_feed_counter", -1);
    }

    static View sideMenuRow(MainActivity main, int text) {
        View view = findTextAnywhere(main.findViewById(R.id.side_menu_view), main.getString(text));
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    static TextView findTextAnywhere(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findTextAnywhere(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A form POST at the backend as the token's user; returns the body. */
    String post(String path, String token, String form) throws java.io.IOException {
        // The token goes in the query string and the fields go in the urlencoded body.
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection)
                new java.net.URL(backend.baseUrl() + path + "?access_token=" + token).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Writing the body and closing the stream comes before reading the response, so the
        // request is sent in full first; an error status makes getInputStream throw IOException.
        try (java.io.OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        try (java.io.InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }
}
