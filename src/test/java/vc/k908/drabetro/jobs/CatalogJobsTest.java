/*
 * Robolectric tests that drive the catalog, search, filter and link-handling screens against a
 * stub backend. Each test checks what the UI shows, and also which list requests reached the
 * backend. Each test signs in through AppLauncher, launches MainActivity and then polls with
 * AppLauncher.waitFor, because pages, suggestions and results load asynchronously. The static
 * helpers find views by walking the window's view tree, and count local rows through the app's
 * content provider. forResult chains screens opened for a result: it builds the target from a
 * parcel copy of the request and feeds the target's result back to the caller. Recorded requests
 * are matched by prefix, so query parameters after the listed ones are not checked.
 */
package vc.k908.drabetro.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import stubbackend.BackendRule;
import stubbackend.Catalog;
import stubbackend.StubBackend;
import vc.k908.drabetro.AppLauncher;
import vc.k908.drabetro.R;
import vc.k908.drabetro.data.search.Condition;
import vc.k908.drabetro.data.search.SortOrder;
import vc.k908.drabetro.models.BrandSuggestion;
import vc.k908.drabetro.ui.activities.BrandsActivity;
import vc.k908.drabetro.ui.activities.ChatActivity;
import vc.k908.drabetro.ui.activities.FiltersActivity;
import vc.k908.drabetro.ui.catalog_category.BaseCatalogCategoryFragment;
import vc.k908.drabetro.ui.catalog_extended.CatalogExtendedActivity;
import vc.k908.drabetro.ui.main.MainActivity;
import vc.k908.drabetro.ui.main.MainScreenItemsSearchFragment;
import vc.k908.drabetro.ui.misc.DrabetroTextView;
import vc.k908.drabetro.ui.profile.ProfileActivity;

/**
 * Every test gets its own stub backend from the rule, so data seeded in one test does not carry
 * into the next.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(ON)
public class CatalogJobsTest {
    @Rule public final BackendRule backendRule = new BackendRule();
    private StubBackend backend;

    @Before
    public void setUp() {
        // The backend is read per test, because the rule produces a new one for each run.
        backend = backendRule.backend();
    }

    /** The catalog page shown in the landing's pager. */
    public static BaseCatalogCategoryFragment shownPage(MainActivity main) {
        // The landing screen is the fragment in main_container, and its pages are children of that
        // fragment, not of the activity.
        Fragment landing = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        ViewPager pager = landing.getView().findViewById(R.id.view_pager);
        // The child fragment manager can hold more than one page fragment at a time, so the page
        // is picked by its "position" argument matching the pager's current item. The method
        // returns null when no page matches yet, which callers poll through.
        for (Fragment page : landing.getChildFragmentManager().getFragments()) {
            if (page instanceof BaseCatalogCategoryFragment && page.getArguments().getInt("position") == pager.getCurrentItem()) {
                return (BaseCatalogCategoryFragment) page;
            }
        }
        return null;
    }

    public static int rows(String table) {
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.parse("content://vc.k908.drabetro/" + table), null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /** The shown text view with exactly this text. */
    public static TextView textView(Activity activity, String text) {
        // Starts at the decor view, so the search covers the whole window, including toolbars and
        // overlays.
        return shownText(activity.getWindow().getDecorView(), TextView.class, text);
    }

    /** Finds the shown view of this type whose text is the given one. */
    public static <V extends TextView> V shownText(View view, Class<V> type, String text) {
        // A view that is not shown hides its whole subtree, so the walk stops here without
        // visiting children. The match must be an instance of type and must equal text exactly.
        // The walk is depth-first in child order, so the first match in that order wins, and null
        // means no shown view matches.
        if (!view.isShown()) {
            return null;
        }
        if (type.isInstance(view) && text.equals(((TextView) view).getText().toString())) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = shownText(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void j6_catalogTabsListCategoryItemsAndPage() throws Exception {
        // The first page is requested with limit=20 at offset 0. Scrolling to the end then
        // requests offset 20, and the adapter grows from 20 to 27, so that second page brings 7
        // more items.
        Catalog.addItems(backend, 13, "Джинсы", 25);
        List<String> requests = Catalog.recordRequests(backend);
        AppLauncher.start(backend, AppLauncher.signIn(backend, "anna@example.com", "anna123"));
        MainActivity main = AppLauncher.launch().get();

        // Waits until the visible page exists and holds exactly one full first page of 20 items.
        AppLauncher.waitFor(() -> shownPage(main) != null && shownPage(main).adapter.getItemCount() == 20);
        List<String> texts = AppLauncher.visibleTexts(main);
        assertTrue(texts.toString(), texts.containsAll(List.of("Одежда", "Обувь", "Детское", "Аксессуары", "Платья", "Джинсы 1")));
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("1/used/list?limit=20&offset=0&mobile_category_id=1&")));
        // After startup the app has cached the reference data locally: 6 regions, 13 shop
        // categories and a non-empty filter table.
        assertEquals(6, rows("region"));
        assertEquals(13, rows("shop_category"));
        assertTrue(rows("filter") > 0);

        RecyclerView grid = shownPage(main).getView().findViewById(R.id.useds_grid);
        // Scrolling far past the end reaches the last row, which makes the grid ask for the next
        // page.
        grid.scrollBy(0, 100_000);
        AppLauncher.waitFor(() -> shownPage(main).adapter.getItemCount() == 27);
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("1/used/list?limit=20&offset=20&mobile_category_id=1&")));
    }

    @Test
    public void j7_subcategoryOpensItsPageAndSearchesInside() throws Exception {
        Catalog.addItems(backend, 41, "Nike сумка", 1);
        List<String> requests = Catalog.recordRequests(backend);
        AppLauncher.start(backend, AppLauncher.signIn(backend, "anna@example.com", "anna123"));
        MainActivity main = AppLauncher.launch().get();
        AppLauncher.waitFor(() -> textView(main, "Куртки") != null);

        textView(main, "Куртки").performClick();
        // Robolectric only records the started activity, so the test builds
        // CatalogExtendedActivity itself from the recorded intent. The intent carries categoryId
        // 12 for the tapped subcategory.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(12, next.getIntExtra("categoryId", 0));
        CatalogExtendedActivity extended = Robolectric.buildActivity(CatalogExtendedActivity.class, next).setup().get();
        AppLauncher.waitFor(() -> textView(extended, "Куртка Nike зимняя") != null);
        // the search view fills the screen: it opens hidden, under the title and the toolbar's search action
        assertEquals(View.GONE, extended.findViewById(R.id.persistence_search_view).getVisibility());

        Toolbar toolbar = extended.findViewById(R.id.toolbar);
        // Runs the toolbar's search menu action, which is what makes the hidden search view
        // appear.
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        EditText input = extended.findViewById(R.id.search_input);
        // Typing the query fills the suggestion list asynchronously. The wait holds until a brand
        // suggestion for another category has shown up.
        input.setText("Nike");
        AppLauncher.waitFor(() -> textView(extended, "Nike - Сумки") != null);
        ListView suggestions = extended.findViewById(android.R.id.list);
        View inCategory = textView(extended, "Nike - Куртки");
        // Picks the suggestion scoped to the current category; getPositionForView maps the shown
        // row back to its adapter position for the click.
        suggestions.performItemClick(inCategory, suggestions.getPositionForView(inCategory), 0);

        AppLauncher.waitFor(() -> textView(extended, "1200 грн") != null);
        // The resulting request carries mobile_category_id=12 together with the query.
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("1/used/list?mobile_category_id=12&query=Nike&")));
        // Items seeded in category 41 stay out of the results, so the search is limited to the
        // open category.
        assertEquals(null, textView(extended, "Nike сумка 1"));
    }

    @Test
    public void j8_searchBoxSuggestsRemembersAndShowsResultsOrEmpty() throws Exception {
        AppLauncher.start(backend, AppLauncher.signIn(backend, "anna@example.com", "anna123"));
        MainActivity main = AppLauncher.launch().get();
        AppLauncher.waitFor(() -> textView(main, "Куртки") != null);
        EditText input = main.findViewById(R.id.search_input);

        input.requestFocus();
        input.setText("Nike");
        AppLauncher.waitFor(() -> textView(main, "Nike - Куртки") != null);
        // Submitting through the IME search action swaps main_container to
        // MainScreenItemsSearchFragment, which lists the results.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppLauncher.waitFor(() -> textView(main, "Куртка Nike зимняя") != null);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof MainScreenItemsSearchFragment);

        input.requestFocus();
        input.setText("zzzz");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A query with no matches shows the empty-result message instead of a list.
        AppLauncher.waitFor(() -> textView(main, "По вашему запросу ничего не найдено") != null);

        input.requestFocus();
        // Emptying the input shows the search history in place of suggestions. The newest query
        // comes first, so "zzzz" is at 0 and "Nike" at 1, each stored as a BrandSuggestion whose
        // slug is the query text.
        input.setText("");
        ListView history = main.findViewById(android.R.id.list);
        AppLauncher.waitFor(() -> history.getAdapter().getCount() == 2);
        assertEquals("zzzz", ((BrandSuggestion) history.getAdapter().getItem(0)).slug);
        assertEquals("Nike", ((BrandSuggestion) history.getAdapter().getItem(1)).slug);
    }

    /** What the system hands to the started activity: a copy of the intent, as from another process. */
    static Intent delivered(Intent sent) {
        // Writing the intent to a parcel and reading it back gives the receiver a separate Intent
        // object built only from parceled data. setDataPosition(0) rewinds the parcel so the read
        // starts at the beginning, and recycle returns the parcel to its pool.
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** Starts the activity for the next result request of from, lets act run on it, and hands its result back. */
    static <T extends Activity> void forResult(Activity from, Class<T> type, java.util.function.Consumer<T> act) {
        // Takes the most recent start-for-result recorded on from, so the click that opens the
        // target must come right before this call. The target is built and set up from a parcel
        // copy of the request intent. act then sets the target's result, and receiveResult hands
        // its result code and a parcel copy of its result intent to from's onActivityResult.
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        T started = Robolectric.buildActivity(type, delivered(request.intent)).setup().get();
        act.accept(started);
        shadowOf(from).receiveResult(request.intent, shadowOf(started).getResultCode(), delivered(shadowOf(started).getResultIntent()));
    }

    @Test
    public void j9_filtersNarrowTheListAndClearingRestoresIt() throws Exception {
        // Three plain dresses plus two Zara dresses priced 420 and 480. Only the Zara ones fit the
        // 400–500 range and the brand chosen below.
        Catalog.addItems(backend, 11, "Платье", 3);
        Catalog.addItem(backend, 11, "Платье Zara вечернее", "Zara", 480, 2, 0, 43);
        Catalog.addItem(backend, 11, "Платье Zara мини", "Zara", 420, 2, 0, 44);
        List<String> requests = Catalog.recordRequests(backend);
        AppLauncher.start(backend, AppLauncher.signIn(backend, "anna@example.com", "anna123"));
        MainActivity main = AppLauncher.launch().get();
        AppLauncher.waitFor(() -> textView(main, "Платья") != null);
        textView(main, "Платья").performClick();
        CatalogExtendedActivity extended = Robolectric.buildActivity(CatalogExtendedActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        AppLauncher.waitFor(() -> textView(extended, "Платье 1") != null);
        List<String> all = AppLauncher.visibleTexts(extended);

        extended.findViewById(R.id.button_filter).performClick();
        forResult(extended, FiltersActivity.class, filters -> {
            ((EditText) filters.findViewById(R.id.filters_price_from)).setText("400");
            ((EditText) filters.findViewById(R.id.filters_price_to)).setText("500");
            ((Spinner) filters.findViewById(R.id.spinner_conditions)).setSelection(Condition.OLD.ordinal());
            ((Spinner) filters.findViewById(R.id.spinner_sort)).setSelection(SortOrder.PRICE_ASC.ordinal());
            ((Spinner) filters.findViewById(R.id.spinner_regions)).setSelection(2);
            // each size of the category's two groups once
            assertEquals(12, ((Spinner) filters.findViewById(R.id.spinner_size_from)).getCount());
            ((Spinner) filters.findViewById(R.id.spinner_size_from)).setSelection(1);
            // An always-true wait is used as a settling step between UI actions, before the next
            // click.
            AppLauncher.waitFor(() -> true);
            filters.findViewById(R.id.button_brands).performClick();
            // Forms a nested result chain: BrandsActivity returns to FiltersActivity, which later
            // returns to the catalog screen. Typing "Za" narrows the brand list to the single
            // entry that is tapped.
            forResult(filters, BrandsActivity.class, brands -> {
                ((EditText) brands.findViewById(R.id.input)).setText("Za");
                ListView list = brands.findViewById(android.R.id.list);
                AppLauncher.waitFor(() -> list.getAdapter().getCount() == 1);
                // performItemClick needs a row view, so one is created from the adapter for
                // position 0.
                list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            });
            AppLauncher.waitFor(() -> true);
            filters.findViewById(R.id.button_accept).performClick();
        });
        // Waits until the unfiltered item is gone and a filtered one is shown, so the check below
        // reads the new list rather than the old one.
        AppLauncher.waitFor(() -> textView(extended, "Платье 1") == null && textView(extended, "Платье Zara мини") != null);
        List<String> narrowed = AppLauncher.visibleTexts(extended);
        // Visible texts come in price-then-title pairs. With PRICE_ASC the 420 dress precedes the
        // 480 one.
        assertEquals(List.of("420 грн", "Платье Zara мини", "480 грн", "Платье Zara вечернее"), narrowed.subList(0, 4));
        // Every choice made on the filter screen appears in the list request, ahead of the paging
        // and category parameters.
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith(
                "1/used/list?brand_id=1&condition=0&price_from=400&price_to=500&size_from=42&region_id=2&sort=price_asc&limit=20&offset=0&mobile_category_id=11&")));

        extended.findViewById(R.id.button_filter).performClick();
        forResult(extended, FiltersActivity.class, filters -> {
            // "Clear" resets every filter field. Accepting the cleared form reloads the unfiltered
            // list.
            textView(filters, "Clear").performClick();
            AppLauncher.waitFor(() -> true);
            filters.findViewById(R.id.button_accept).performClick();
        });
        AppLauncher.waitFor(() -> textView(extended, "Платье 1") != null);
        // The list after clearing shows exactly the texts it showed before filtering.
        assertEquals(all, AppLauncher.visibleTexts(extended));
    }

    @Test
    public void j9_filtersRejectAnOverlongPriceAndTakeTheNext() throws Exception {
        AppLauncher.start(backend, AppLauncher.signIn(backend, "anna@example.com", "anna123"));
        MainActivity main = AppLauncher.launch().get();
        AppLauncher.waitFor(() -> textView(main, "Платья") != null);
        textView(main, "Платья").performClick();
        CatalogExtendedActivity extended = Robolectric.buildActivity(CatalogExtendedActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        extended.findViewById(R.id.button_filter).performClick();
        forResult(extended, FiltersActivity.class, filters -> {
            EditText priceFrom = filters.findViewById(R.id.filters_price_from);
            // An 11-digit price is refused: accepting leaves FiltersActivity open. A valid value
            // entered afterwards is accepted and returned as minPrice 500.
            priceFrom.setText("99999999999");
            filters.findViewById(R.id.button_accept).performClick();
            assertFalse(filters.isFinishing());
            priceFrom.setText("500");
            AppLauncher.waitFor(() -> true);
            filters.findViewById(R.id.button_accept).performClick();
            assertEquals(500, FiltersActivity.getFiltersResult(shadowOf(filters).getResultIntent()).minPrice);
        });
    }

    @Test
    public void j34_linksOpenProfileAndChat() throws Exception {
        String bohdan = AppLauncher.signIn(backend, "bohdan@example.com", "bohdan123");
        // A second account posts, through the backend's HTTP API, a message to user 1 that
        // contains a profile link. The chat step below taps that link.
        URL post = new URL(backend.baseUrl() + "post?access_token=" + bohdan);
        HttpURLConnection connection = (HttpURLConnection) post.openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write("recipient_id=1&text=https://www.shop.example/users/3".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, connection.getResponseCode());
        AppLauncher.start(backend, AppLauncher.signIn(backend, "anna@example.com", "anna123"));
        ActivityController<MainActivity> controller = AppLauncher.launch();
        MainActivity main = controller.get();
        AppLauncher.waitFor(() -> textView(main, "Куртки") != null);

        // A view intent for a user link, delivered to the running MainActivity, starts
        // ProfileActivity with that user's id.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/users/2")));
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(2L, profile.getLongExtra("user_id", 0));

        // once the messages screen has listed the threads, a thread link is known by its id
        main.showThreads();
        AppLauncher.waitFor(() -> textView(main, "Богдан Мельник") != null);
        // The thread id is read from the local thread table, which holds rows only after the
        // messages screen has loaded.
        Cursor thread = RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.parse("content://vc.k908.drabetro/thread"), null, "user_id=2", null, null);
        thread.moveToFirst();
        long threadId = thread.getLong(thread.getColumnIndex("thread_id"));
        thread.close();
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/threads/" + threadId)));
        Intent chatIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chatIntent.getComponent().getClassName());

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, chatIntent).setup().get();
        String link = "https://www.shop.example/users/3";
        AppLauncher.waitFor(() -> shownText(chat.getWindow().getDecorView(), DrabetroTextView.class, link) != null);
        DrabetroTextView text = shownText(chat.getWindow().getDecorView(), DrabetroTextView.class, link);
        // The touch point lies 2 px inside the text's padding, which puts it on the first
        // characters. The whole text is the link, so a down and an up at the same point count as a
        // tap on it, and that tap opens ProfileActivity for user 3.
        float x = text.getTotalPaddingLeft() + 2;
        float y = text.getTotalPaddingTop() + 2;
        text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        Intent tapped = shadowOf(chat).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), tapped.getComponent().getClassName());
        assertEquals(3L, tapped.getLongExtra("user_id", 0));
    }
}
