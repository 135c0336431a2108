/*
 * Robolectric tests of other users' profiles, user search, paged opinions and the reward dialog,
 * each against a per-test StubBackend. Screens are reached the way a user reaches them:
 * sellerProfileFromStartScreen taps an item on the start screen and then its seller button, and
 * every activity the app starts is built by hand from the intent its parent recorded with the
 * shadow. Two helpers act at the backend over HTTP with an access token in the query string:
 * following reads a user's follow flag as the token's holder sees it, and post submits a form as
 * another account. The app's own changes and other people's actions can so both be checked without
 * the UI.
 */
package vc.k908.drabetro.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import stubbackend.BackendRule;
import stubbackend.StubBackend;
import vc.k908.drabetro.AppLauncher;
import vc.k908.drabetro.R;
import vc.k908.drabetro.customs.ui.SearchBox;
import vc.k908.drabetro.ui.activities.ChatActivity;
import vc.k908.drabetro.ui.activities.UserSearchActivity;
import vc.k908.drabetro.ui.item.ItemActivity;
import vc.k908.drabetro.ui.main.MainActivity;
import vc.k908.drabetro.ui.opinions.OpinionsActivity;
import vc.k908.drabetro.ui.profile.ProfileActivity;
import vc.k908.drabetro.ui.rewards.RewardsActivity;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(ON)
public class ProfilesJobsTest {
    @Rule public final BackendRule backendRule = new BackendRule();
    private StubBackend backend;

    @Before public void setUp() { backend = backendRule.backend(); }

    /** A user's way to a seller's profile: an item on the start screen, then its "Seller shop" button. */
    private static ProfileActivity sellerProfileFromStartScreen(String itemTitle) {
        MainActivity main = AppLauncher.launch().get();
        // The start screen loads its items asynchronously; clicking before the title is shown
        // would find no view.
        AppLauncher.waitFor(() -> AppLauncher.viewWithText(main.getWindow().getDecorView(), itemTitle) != null);
        click(main, itemTitle);
        // Robolectric does not start activities itself: the item screen is built from the intent
        // MainActivity recorded, and setup runs it through to resumed.
        ItemActivity item = Robolectric.buildActivity(ItemActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        AppLauncher.waitFor(() -> AppLauncher.viewWithText(item.getWindow().getDecorView(), "Seller shop") != null);
        click(item, "Seller shop");
        // Same pattern again: the profile is built from the intent the item screen recorded when
        // its seller button was clicked.
        return Robolectric.buildActivity(ProfileActivity.class, shadowOf(item).getNextStartedActivity()).setup().get();
    }

    /** Taps the shown text, as a user does: the nearest view that takes clicks gets it. */
    private static void click(Activity activity, String text) {
        // The text must be on screen, because a null view makes the loop below throw.
        View view = AppLauncher.viewWithText(activity.getWindow().getDecorView(), text);
        // Climbs to the first ancestor with a click listener, as a tap on the row would reach it;
        // above the top View, getParent returns a non-View and the cast fails.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Whether the backend has the holder of token following user id. */
    private boolean following(String token, long id) throws Exception {
        // The token goes in the query string; try-with-resources closes the stream once the whole
        // reply is read.
        try (InputStream in = new URL(backend.baseUrl() + "1/user/" + id + "?access_token=" + token).openStream()) {
            JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            // Reads user.user_is_my_friend from the UTF-8 JSON reply; a missing object or field
            // makes this throw rather than return false.
            return reply.getAsJsonObject("user").get("user_is_my_friend").getAsBoolean();
        }
    }

    /** Another account's action at the backend (a form POST). */
    private void post(String token, String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + path + "?access_token=" + token).openConnection();
        connection.setRequestMethod("POST");
        // setDoOutput must be set before getOutputStream, which otherwise refuses to open a body
        // for writing.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode also completes the request after the body is written; any status but 200
        // fails the test.
        assertEquals(200, connection.getResponseCode());
    }

    @Test public void j19_profileShowsUserAndItemsFollowUnfollowWriteOpinions() throws Exception {
        String token = AppLauncher.signIn(backend, "anna@example.com", "anna123");
        AppLauncher.start(backend, token);
        // Records request paths from here on, so the count below only sees what the profile asks
        // for.
        List<String> requests = stubbackend.Catalog.recordRequests(backend);
        ProfileActivity profile = sellerProfileFromStartScreen("Кроссовки Adidas Ultraboost");   // bohdan's item
        RecyclerView list = profile.findViewById(android.R.id.list);
        // At least four rows are needed: one header row plus the seller's listed items.
        AppLauncher.waitFor(() -> AppLauncher.visibleTexts(profile).contains("Богдан Мельник")
                && list.getAdapter().getItemCount() >= 4);                  // the header and items 104-106
        // the profile shows the cached user first, then the one that it asks the backend for again
        AppLauncher.waitFor(() -> requests.stream().filter(r -> r.startsWith("1/user/2?")).count() == 2);
        // Lets the second reply be bound before the follow button's label is read.
        AppLauncher.settle(300);
        assertTrue(AppLauncher.visibleTexts(profile).contains("Subscribed"));   // anna follows bohdan

        profile.findViewById(R.id.button_add_friend).performClick();           // unfollowing asks first
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppLauncher.waitFor(() -> AppLauncher.visibleTexts(profile).contains("Subscribe"));
        // Checks the backend as well as the label, so a screen that changed only its text would
        // not pass.
        assertFalse(following(token, 2));

        // Following again needs no confirmation, only the click.
        profile.findViewById(R.id.button_add_friend).performClick();
        AppLauncher.waitFor(() -> AppLauncher.visibleTexts(profile).contains("Subscribed"));
        assertTrue(following(token, 2));

        profile.findViewById(R.id.button_send_message).performClick();
        // getNextStartedActivity consumes the recorded intent, so the check below sees only the
        // one that comes after it.
        assertEquals(ChatActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        AppLauncher.waitFor(() -> true);                                       // the buttons take one click per frame
        profile.findViewById(R.id.button_opinions).performClick();
        Intent opinions = shadowOf(profile).getNextStartedActivity();
        assertEquals(OpinionsActivity.class.getName(), opinions.getComponent().getClassName());
        // The seller's id must arrive as user_id; 0 is the default given when the extra is
        // missing.
        assertEquals(2, opinions.getLongExtra("user_id", 0));
    }

    @Test public void j20_userSearchFindsContactsByNameAndOpensTheProfile() throws Exception {
        // Another account first sends a message to user 1, so a thread exists at the backend
        // before the app loads messages.
        post(AppLauncher.signIn(backend, "bohdan@example.com", "bohdan123"), "post", "text=Hello&recipient_id=1");
        AppLauncher.start(backend, AppLauncher.signIn(backend, "anna@example.com", "anna123"));
        MainActivity main = AppLauncher.launch().get();
        main.setDrawerOpen(true);                                              // the side menu's "Messages" stores the threads
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Each pass advances the main looper one 16 ms frame and lets the drawer take one step of
        // its slide, until the Messages item can be found.
        AppLauncher.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));   // the drawer slides in
            drawer.computeScroll();
            return AppLauncher.viewWithText(drawer, main.getString(R.string.drawer_messages)) != null;
        });
        click(main, main.getString(R.string.drawer_messages));
        AppLauncher.waitFor(() -> AppLauncher.visibleTexts(main).containsAll(List.of("Олена Шевчук", "Богдан Мельник")));
        // Opened only after both contacts are shown in Messages, so they are there for the search
        // screen to list; it is built with no intent.
        UserSearchActivity search = Robolectric.buildActivity(UserSearchActivity.class).setup().get();
        AppLauncher.waitFor(() -> AppLauncher.visibleTexts(search).containsAll(List.of("Олена Шевчук", "Богдан Мельник")));

        ((SearchBox) search.findViewById(R.id.search_box)).searchInput.setText("оле");
        AppLauncher.waitFor(() -> !AppLauncher.visibleTexts(search).contains("Богдан Мельник"));
        assertTrue(AppLauncher.visibleTexts(search).contains("Олена Шевчук"));

        ListView list = search.findViewById(android.R.id.list);
        // performItemClick takes the view, position and id as a real tap would; the opened profile
        // must be for user id 3.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));  // under the "contacts" header
        Intent profile = shadowOf(search).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(3, profile.getLongExtra("user_id", 0));
    }

    @Test public void j21_opinionsListPageByPage() throws Exception {
        String olena = AppLauncher.signIn(backend, "olena@example.com", "olena123");
        // 25 opinions from one account: a full page of 20 with 5 left over for the second page.
        for (int i = 1; i <= 25; i++) {
            post(olena, "post-opinion", "user_id=2&recommend=1&opinion=Opinion+" + i);
        }
        AppLauncher.start(backend, AppLauncher.signIn(backend, "anna@example.com", "anna123"));
        ProfileActivity profile = sellerProfileFromStartScreen("Кроссовки Adidas Ultraboost");
        AppLauncher.waitFor(() -> AppLauncher.visibleTexts(profile).contains("Богдан Мельник"));
        profile.findViewById(R.id.button_opinions).performClick();
        OpinionsActivity opinions = Robolectric.buildActivity(OpinionsActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        RecyclerView list = opinions.findViewById(android.R.id.list);
        AppLauncher.waitFor(() -> list.getAdapter().getItemCount() == 20 + 1);  // a page of 20 and the footer
        assertTrue(AppLauncher.visibleTexts(opinions).contains("Олена Шевчук"));
        // Row 0 is an opinion row and not the footer, since the footer comes last.
        TextView date = list.getChildAt(0).findViewById(R.id.opinion_date);
        assertFalse(date.getText().toString().isEmpty());                       // each row shows its date

        // Scrolling to the footer makes the list ask for the next page; 25 opinions plus the
        // footer means both pages are in and nothing was duplicated.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);           // the end of the list asks for the next page
        AppLauncher.waitFor(() -> list.getAdapter().getItemCount() == 25 + 1);
    }

    @Test public void j22_earnedRewardDialogOpensRewards() throws Exception {
        AppLauncher.start(backend, AppLauncher.signIn(backend, "bohdan@example.com", "bohdan123"));
        ProfileActivity profile = sellerProfileFromStartScreen("Платье Zara летнее");             // anna's item
        // The signed-in account does not follow this seller yet, so the button offers Subscribe.
        AppLauncher.waitFor(() -> AppLauncher.visibleTexts(profile).contains("Subscribe"));
        profile.findViewById(R.id.button_add_friend).performClick();           // the first follow earns a reward
        // The reward dialog shows up asynchronously after the follow; it must be showing, not
        // merely created.
        AppLauncher.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // The dialog's button starts RewardsActivity from the profile, so the intent is recorded
        // on the profile's shadow.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_all_rewards).performClick();
        Intent next = shadowOf(profile).getNextStartedActivity();
        RewardsActivity rewards = Robolectric.buildActivity(RewardsActivity.class, next).setup().get();
        // 1 of 4: the follow's reward is the only one earned so far, and all four rewards are
        // listed.
        AppLauncher.waitFor(() -> AppLauncher.visibleTexts(rewards).contains("1 of 4 rewards"));
        assertEquals(4, ((RecyclerView) rewards.findViewById(R.id.recycler_view_rewards)).getAdapter().getItemCount());
    }
}
