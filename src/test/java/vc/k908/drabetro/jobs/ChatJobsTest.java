/*
 * Each test signs the app in as one user and makes another account act through http(), a thin
 * client for the stub backend's JSON API. Results are then checked on screen and back on the
 * backend, for example through the "messages" list from startup. Robolectric records the
 * activities the app starts without running them, so the tests build each next screen from the
 * recorded intent. A push arrival is simulated by calling
 * DrabetroGcmListenerService.onMessageReceived with an empty bundle, after which the app polls for
 * events.
 */
package vc.k908.drabetro.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubbackend.BackendRule;
import stubbackend.StubBackend;
import vc.k908.drabetro.AppLauncher;
import vc.k908.drabetro.R;
import vc.k908.drabetro.data.api.entities.ApiUser;
import vc.k908.drabetro.network.DrabetroGcmListenerService;
import vc.k908.drabetro.provider.chatmessage.MessageColumns;
import vc.k908.drabetro.ui.activities.ActivityBroadcasts;
import vc.k908.drabetro.ui.activities.BroadcastActivity;
import vc.k908.drabetro.ui.activities.BroadcastDetailedActivity;
import vc.k908.drabetro.ui.activities.NewBroadcastActivity;
import vc.k908.drabetro.ui.activities.ChatActivity;
import vc.k908.drabetro.ui.activities.DetailedEventActivity;
import vc.k908.drabetro.ui.activities.ImagePickupActivity;
import vc.k908.drabetro.ui.deal.DealActivity;
import vc.k908.drabetro.ui.profile.ProfileActivity;
import vc.k908.drabetro.ui.item.ItemActivity;
import vc.k908.drabetro.ui.main.MainActivity;

/**
 * Jobs J23-J28: conversations, chat, orders, notifications, deals and broadcasts, signed in as Anna.
 * Bohdan (the other user) acts through the backend's HTTP API.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(ON)
public class ChatJobsTest {
    /**
     * The rule supplies a new stub backend for each test.
     */
    @Rule public final BackendRule backendRule = new BackendRule();
    private StubBackend backend;
    /**
     * Access token of the second account, fetched once per test in setUp and used for its own API
     * calls.
     */
    private String bohdan;

    @Before public void setUp() throws Exception {
        backend = backendRule.backend();
        bohdan = AppLauncher.signIn(backend, "bohdan@example.com", "bohdan123");
    }

    /** A call to the backend's HTTP API as another user; form is "k=v&k=v" or null for GET. */
    private JsonObject http(String token, String path, String form) throws Exception {
        // The token is appended with "&" when the path already has a query string, and with "?"
        // otherwise.
        String url = backend.baseUrl() + path + (path.contains("?") ? "&" : "?") + "access_token=" + token;
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // A non-null form makes the call a URL-encoded POST; otherwise it stays a GET. The
        // response body must be a JSON object. An error status makes getInputStream throw, which
        // fails the test.
        if (form != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private void bohdanWritesToAnna(String text) throws Exception {
        // URL-encoding keeps Cyrillic text, spaces and punctuation intact in the form body. The
        // recipient is always user 1.
        http(bohdan, "post", "recipient_id=1&text=" + URLEncoder.encode(text, "UTF-8"));
    }

    private static boolean shows(android.app.Activity activity, String text) {
        // Exact match against the visible texts: a text that is only part of a longer one does not
        // count.
        return AppLauncher.visibleTexts(activity).contains(text);
    }

    /** Clicks the first shown view whose text is the given one, or the row that holds it. */
    private static boolean clickText(View view, String text) {
        // Hidden subtrees are skipped. For a matching text view the walk climbs to the nearest
        // ancestor with a click listener, since labels inside list rows usually have none, and
        // clicks it. If no ancestor has a listener, the topmost view reached is clicked. Callers
        // wrap this in waitFor, which retries until a click lands.
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean hasMessage(Application app, String text) {
        // Looks in the app's local message store, not on screen, so messages that are loaded but
        // scrolled out of view still count.
        try (Cursor c = app.getContentResolver().query(MessageColumns.contentUri, null, "text=?", new String[]{text}, null)) {
            return c.getCount() > 0;
        }
    }

    private String lastText(String token) throws Exception {
        // Takes the first entry of the startup "messages" array as the latest message the given
        // user can see.
        return http(token, "startup", null).getAsJsonArray("messages").get(0).getAsJsonObject().get("text").getAsString();
    }

    /** The user attaches a photo from the gallery or the camera: the pick dialog, ImagePickupActivity, that app, a crop app. */
    private static void sendPhoto(android.support.v4.app.FragmentActivity chat, boolean camera) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        android.content.ComponentName cropApp = new android.content.ComponentName("com.example.crop", "com.example.crop.Crop");
        android.content.IntentFilter cropFilter = new android.content.IntentFilter("com.android.camera.action.CROP");
        cropFilter.addDataType("image/*");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(cropApp);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(cropApp, cropFilter);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        chat.findViewById(R.id.attach_button).performClick();
        AppLauncher.waitFor(() -> chat.getSupportFragmentManager().findFragmentByTag("PickPhotoDialogFragment") != null);
        android.app.AlertDialog pick = (android.app.AlertDialog) ((android.support.v4.app.DialogFragment)
                chat.getSupportFragmentManager().findFragmentByTag("PickPhotoDialogFragment")).getDialog();
        // Item 0 of the pick dialog is the gallery and item 1 the camera.
        pick.getListView().performItemClick(pick.getListView().getChildAt(camera ? 1 : 0), camera ? 1 : 0, 0);
        AppLauncher.waitFor(() -> shadowOf(chat).peekNextStartedActivityForResult() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult forPicker = shadowOf(chat).getNextStartedActivityForResult();
        ImagePickupActivity picker = Robolectric.buildActivity(ImagePickupActivity.class, forPicker.intent).setup().get();
        // The picker immediately starts its source app for a result; the assertion checks that it
        // chose the one matching the pick.
        Intent source = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(camera ? android.provider.MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_GET_CONTENT, source.getAction());
        // The camera writes to the file named by EXTRA_OUTPUT and returns no data. The gallery
        // returns the picked file's URI as data, so here the file is placed in the cache dir.
        java.io.File photo = camera ? new java.io.File(((android.net.Uri) source.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath())
                : new java.io.File(app.getCacheDir(), "gallery.png");
        photo.getParentFile().mkdirs();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(picker).receiveResult(source, android.app.Activity.RESULT_OK, camera ? null : new Intent().setData(android.net.Uri.fromFile(photo)));
        Intent crop = shadowOf(picker).getNextStartedActivityForResult().intent;
        java.io.File cropped = new java.io.File(((android.net.Uri) crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath());
        cropped.getParentFile().mkdirs();
        // Copies the photo to the file the crop step expects. Files.copy without REPLACE_EXISTING
        // fails if that file already exists.
        java.nio.file.Files.copy(photo.toPath(), cropped.toPath());
        shadowOf(picker).receiveResult(crop, android.app.Activity.RESULT_OK, new Intent());
        // After the crop result the picker has finished. Its result code and intent are passed on
        // to the chat as the photo pick result.
        assertTrue(picker.isFinishing());
        shadowOf(chat).receiveResult(forPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test public void j24_chat() throws Exception {
        // 31 messages from one sender give an unread_count of 1, so the count is per thread, not
        // per message.
        for (int i = 1; i <= 31; i++) {
            bohdanWritesToAnna("m" + i);
        }
        String anna = AppLauncher.signIn(backend, "anna@example.com", "anna123");
        assertEquals(1, http(anna, "startup", null).get("unread_count").getAsInt());
        AppLauncher.start(backend, anna);
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = openSideMenu(R.string.drawer_messages);
        AppLauncher.waitFor(() -> shows(main, "Богдан Мельник"));
        Intent next = tapRow(main, main.findViewById(android.R.id.list), "Богдан Мельник");
        org.robolectric.android.controller.ActivityController<ChatActivity> chatScreen = Robolectric.buildActivity(ChatActivity.class, next).setup();
        ChatActivity chat = chatScreen.get();
        AppLauncher.waitFor(() -> shows(chat, "m31"));
        // the thread is marked read
        AppLauncher.waitFor(() -> { try { return http(anna, "startup", null).get("unread_count").getAsInt() == 0; } catch (Exception e) { throw new AssertionError(e); } });
        // older history pages in when the list is scrolled to its top
        ListView list = chat.findViewById(android.R.id.list);
        list.setSelection(0);
        // m1 is the oldest message and is only loaded when the list reaches its top, which makes
        // the app fetch an older history page.
        AppLauncher.waitFor(() -> hasMessage(app, "m1"));

        ((EditText) chat.findViewById(R.id.message_field)).setText("Привет, Богдан");
        chat.findViewById(R.id.send_button).performClick();
        AppLauncher.waitFor(() -> shows(chat, "Привет, Богдан"));
        // The message typed in the app is the newest one the other account sees.
        assertEquals("Привет, Богдан", lastText(bohdan));

        chat.findViewById(R.id.stickers_button).performClick();
        // Retries until the sticker tile is rendered and clicked. The sticker reaches the backend
        // as a bracketed code, not as an image.
        AppLauncher.waitFor(() -> clickText(chat.getWindow().getDecorView(), "basic_smile"));
        AppLauncher.waitFor(() -> { try { return "[[basic_smile]]".equals(lastText(bohdan)); } catch (Exception e) { throw new AssertionError(e); } });

        bohdanWritesToAnna("Добрый день");
        // the backend's push makes the app poll its events
        Robolectric.setupService(DrabetroGcmListenerService.class).onMessageReceived("gcm", new android.os.Bundle());
        AppLauncher.waitFor(() -> shows(chat, "Добрый день"));

        sendPhoto(chat, false);
        // A photo message carries non-null "links" in the backend's message data.
        AppLauncher.waitFor(() -> { try { return !http(bohdan, "startup", null).getAsJsonArray("messages").get(0).getAsJsonObject().get("links").isJsonNull(); } catch (Exception e) { throw new AssertionError(e); } });
        // the user leaves the chat (its thread no longer counts as the one on screen)
        chatScreen.pause();
    }

    @Test public void j25_orderItem() throws Exception {
        bohdanWritesToAnna("Добрый день");
        AppLauncher.start(backend, AppLauncher.signIn(backend, "anna@example.com", "anna123"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemActivity.class)
                .putExtra("shop_item_id", 104L).putExtra("shop_item_title", "").putExtra("seller", 2L);
        ItemActivity item = Robolectric.buildActivity(ItemActivity.class, intent).setup().get();
        // The item is opened by its id 104 and seller 2; the seller's name appears once the item
        // has loaded.
        AppLauncher.waitFor(() -> shows(item, "Богдан Мельник"));
        item.findViewById(R.id.button_order).performClick();
        AppLauncher.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_message)).setText("Хочу заказать");
        dialog.findViewById(R.id.btn_send).performClick();
        // The dialog closes after a send. The message then carries both the typed text and an "ad"
        // object for item 104.
        AppLauncher.waitFor(() -> !dialog.isShowing());
        JsonObject last = http(bohdan, "startup", null).getAsJsonArray("messages").get(0).getAsJsonObject();
        assertEquals("Хочу заказать", last.get("text").getAsString());
        assertEquals(104, last.getAsJsonObject("ad").get("id").getAsLong());

        // "ask seller" opens the conversation with the seller, with its history
        item.findViewById(R.id.button_message_seller).performClick();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(item).getNextStartedActivity()).setup().get();
        // The chat opened from the item shows both the earlier message and the order message in
        // one conversation.
        AppLauncher.waitFor(() -> shows(chat, "Добрый день") && shows(chat, "Хочу заказать"));
    }

    /** Opens the side menu item with the given text in the launched MainActivity. */
    private static MainActivity openSideMenu(int title) {
        // Each call launches a new MainActivity, so a second call works on a fresh screen.
        MainActivity main = AppLauncher.launch().get();
        String text = main.getString(title);
        // the user swipes the side menu open (without the slide animation, which needs drawn frames)
        ((android.support.v4.widget.DrawerLayout) main.findViewById(R.id.side_menu_view).getParent()).openDrawer(android.view.Gravity.START, false);
        // Retries until the menu entry with the resolved string is shown and its click has been
        // handled.
        AppLauncher.waitFor(() -> clickText(main.getWindow().getDecorView(), text));
        return main;
    }

    @Test public void j23_conversations() throws Exception {
        bohdanWritesToAnna("Здравствуйте");
        AppLauncher.start(backend, AppLauncher.signIn(backend, "anna@example.com", "anna123"));
        MainActivity main = openSideMenu(R.string.drawer_messages);
        AppLauncher.waitFor(() -> shows(main, "Богдан Мельник") && shows(main, "Олена Шевчук"));
        ListView list = main.findViewById(android.R.id.list);
        // a tap opens the chat with that user
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Long.valueOf(2), ((ApiUser) next.getExtras().getParcelable("user")).userId);
        // hiding the first thread (Bohdan's, the newest)
        list.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        AppLauncher.waitFor(() -> !shows(main, "Богдан Мельник"));
        assertTrue(shows(main, "Олена Шевчук"));
        String anna = AppLauncher.signIn(backend, "anna@example.com", "anna123");
        assertEquals(1, http(anna, "startup", null).get("count").getAsInt());
    }

    @Test public void j28_broadcasts() throws Exception {
        String anna = AppLauncher.signIn(backend, "anna@example.com", "anna123");
        AppLauncher.start(backend, anna);
        Application app = RuntimeEnvironment.getApplication();
        MainActivity list = openSideMenu(R.string.drawer_broadcasts);
        // A first-use notice must be dismissed before the broadcast list takes taps.
        AppLauncher.waitFor(() -> clickText(list.getWindow().getDecorView(), list.getString(R.string.got_it)));
        AppLauncher.waitFor(() -> clickText(list.getWindow().getDecorView(), "Мои подписчики"));
        Intent next = shadowOf(list).getNextStartedActivity();
        BroadcastActivity chat = Robolectric.buildActivity(BroadcastActivity.class, next).setup().get();
        ((EditText) chat.findViewById(R.id.message_field)).setText("Всем привет");
        chat.findViewById(R.id.send_button).performClick();
        AppLauncher.waitFor(() -> shows(chat, "Всем привет"));
        // Each message sent in the broadcast screen is counted by the backend under broadcast b1:
        // one after the text, two after the photo.
        AppLauncher.waitFor(() -> { try { return http(anna, "broadcast-messages?broadcast_id=b1", null).get("count").getAsInt() == 1; } catch (Exception e) { throw new AssertionError(e); } });
        // the subscriber gets it as a chat message
        String olena = AppLauncher.signIn(backend, "olena@example.com", "olena123");
        // Each subscriber receives a broadcast message as an ordinary chat message.
        assertEquals("Всем привет", lastText(olena));
        sendPhoto(chat, true);
        AppLauncher.waitFor(() -> { try { return http(anna, "broadcast-messages?broadcast_id=b1", null).get("count").getAsInt() == 2; } catch (Exception e) { throw new AssertionError(e); } });
        assertTrue(!http(olena, "startup", null).getAsJsonArray("messages").get(0).getAsJsonObject().get("links").isJsonNull());
        // its details list its users
        AppLauncher.waitFor(() -> clickText(chat.getWindow().getDecorView(), "Мои подписчики"));
        Intent details = shadowOf(chat).getNextStartedActivity();
        BroadcastDetailedActivity detailed = Robolectric.buildActivity(BroadcastDetailedActivity.class, details).setup().get();
        AppLauncher.waitFor(() -> shows(detailed, "Олена Шевчук"));
        // the other two screens open by their intents
        ActivityBroadcasts all = Robolectric.buildActivity(ActivityBroadcasts.class, new Intent(app, ActivityBroadcasts.class)).setup().get();
        AppLauncher.waitFor(() -> shows(all, "Мои подписчики"));
        NewBroadcastActivity created = Robolectric.buildActivity(NewBroadcastActivity.class, new Intent(app, NewBroadcastActivity.class)).setup().get();
        // NewBroadcastActivity opened by a bare intent stays open instead of finishing at once.
        assertTrue(!created.isFinishing());
    }

    /** Taps the list row that shows the given text and returns the screen it starts. */
    private static Intent tapRow(android.app.Activity activity, ListView list, String text) {
        // Only rows currently laid out are searched. firstVisiblePosition plus the child index
        // gives the adapter position even when the list is scrolled. A row counts as a match when
        // any text view inside it shows the text exactly.
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            if (texts.contains(text)) {
                list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static void collect(View view, List<String> texts) {
        // Text views are collected as leaves; view groups are walked in child order.
        if (view instanceof android.widget.TextView) {
            texts.add(((android.widget.TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static boolean read(JsonObject notifications, String id) {
        // Matches on notification_id and reports whether data.is_read is 1. A missing id fails the
        // test rather than counting as unread.
        for (com.google.gson.JsonElement n : notifications.getAsJsonArray("notifications")) {
            if (id.equals(n.getAsJsonObject().get("notification_id").getAsString())) {
                return n.getAsJsonObject().getAsJsonObject("data").get("is_read").getAsInt() == 1;
            }
        }
        throw new AssertionError("no notification " + id);
    }

    @Test public void j26_notifications() throws Exception {
        String anna = AppLauncher.signIn(backend, "anna@example.com", "anna123");
        // Four notifications are unread before the app runs. Opening the notifications list marks
        // all of them read on the backend.
        assertEquals(4, http(anna, "event?event_id=0", null).get("unread_notifications_count").getAsInt());
        AppLauncher.start(backend, anna);
        MainActivity main = openSideMenu(R.string.drawer_notifications);
        AppLauncher.waitFor(() -> shows(main, "20450012345678"));
        assertEquals(0, http(anna, "event?event_id=0", null).get("unread_notifications_count").getAsInt());
        ListView list = main.findViewById(android.R.id.list);

        // Each kind of notification opens its own screen: a deal by its TTN, a subscriber notice
        // as a profile, and a favourite as a detailed event.
        Intent deal = tapRow(main, list, "20450012345678");
        assertEquals(DealActivity.class.getName(), deal.getComponent().getClassName());
        assertEquals("20450012345678", deal.getStringExtra("ttn"));
        Intent social = tapRow(main, list, "You have a new subscriber");
        assertEquals(ProfileActivity.class.getName(), social.getComponent().getClassName());
        Intent favourites = tapRow(main, list, "Платье Zara летнее");
        assertEquals(DetailedEventActivity.class.getName(), favourites.getComponent().getClassName());

        DetailedEventActivity detailed = Robolectric.buildActivity(DetailedEventActivity.class, favourites).setup().get();
        AppLauncher.waitFor(() -> shows(detailed, "Олена Шевчук"));
        // Opening the detailed event marks notification 1020 read.
        AppLauncher.waitFor(() -> { try { return read(http(anna, "notifications", null), "1020"); } catch (Exception e) { throw new AssertionError(e); } });
    }

    @Test public void j27_deal() throws Exception {
        // the buyer has left his feedback already
        http(bohdan, "post-opinion", "user_id=1&ttn=20450012345678&recommend=1&opinion=" + URLEncoder.encode("Всё отлично", "UTF-8"));
        String anna = AppLauncher.signIn(backend, "anna@example.com", "anna123");
        http(anna, "remove-friend?friend_id=2", null); // Bohdan is not yet her friend
        AppLauncher.start(backend, anna);
        Application app = RuntimeEnvironment.getApplication();
        // the conversations (startup) give the app the event id it polls from
        openSideMenu(R.string.drawer_messages);
        // Waits until the last event id is stored, so the later push makes the app poll from a
        // known point.
        AppLauncher.waitFor(() -> vc.k908.drabetro.support.prefs.AppPrefs.getLastEventId() != 0);
        MainActivity main = openSideMenu(R.string.drawer_notifications);
        AppLauncher.waitFor(() -> shows(main, "20450012345678"));
        Intent dealIntent = tapRow(main, main.findViewById(android.R.id.list), "20450012345678");
        DealActivity deal = Robolectric.buildActivity(DealActivity.class, dealIntent).setup().get();
        AppLauncher.waitFor(() -> shows(deal, "Богдан Мельник"));
        // the seller's feedback is asked for at once
        AppLauncher.waitFor(() -> deal.getSupportFragmentManager().findFragmentByTag("feedback") != null);
        android.app.Dialog feedback = ((android.support.v4.app.DialogFragment) deal.getSupportFragmentManager().findFragmentByTag("feedback")).getDialog();
        feedback.findViewById(R.id.btn_feedback_positive).performClick();
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("Надёжный покупатель");
        feedback.findViewById(R.id.btn_send).performClick();
        AppLauncher.waitFor(() -> { try { return http(anna, "opinions/2", null).toString().contains("Надёжный покупатель"); } catch (Exception e) { throw new AssertionError(e); } });
        // The dialog is removed once the opinion has been sent.
        AppLauncher.waitFor(() -> deal.getSupportFragmentManager().findFragmentByTag("feedback") == null);
        // copy the TTN
        deal.findViewById(R.id.notification_ttn).performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // Tapping the TTN puts it into the clipboard as the first clip item.
        assertEquals("20450012345678", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // name the parcel (after an idle, the debounced buttons take clicks again)
        shadowOf(android.os.Looper.getMainLooper()).idle();
        deal.findViewById(R.id.btn_name_package).performClick();
        AppLauncher.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_package_name)).setText("Кроссовки для Богдана");
        dialog.findViewById(R.id.save_button).performClick();
        AppLauncher.waitFor(() -> shows(deal, "Кроссовки для Богдана"));
        // The parcel name shows on the deal screen and is also stored on the backend deal with
        // this TTN.
        AppLauncher.waitFor(() -> { try { return http(anna, "notifications/deal?ext_id=20450012345678", null).toString().contains("Кроссовки для Богдана"); } catch (Exception e) { throw new AssertionError(e); } });
        // both feedbacks are positive: the push makes the app poll its events, the deal row takes status 7
        Robolectric.setupService(DrabetroGcmListenerService.class).onMessageReceived("gcm", new android.os.Bundle());
        // After the push and poll, the local deal row reaches status 7, which is reached once both
        // sides have given positive feedback.
        AppLauncher.waitFor(() -> { try (Cursor c = app.getContentResolver().query(vc.k908.drabetro.provider.deal.DealContract.CONTENT_URI, null, "ttn=? AND deal_status=7", new String[]{"20450012345678"}, null)) { return c.getCount() > 0; } });
        // and the deal, opened again, offers friendship with the partner
        DealActivity again = Robolectric.buildActivity(DealActivity.class, dealIntent).setup().get();
        // A freshly opened deal screen offers friendship, since the partner was removed from the
        // friend list at the start.
        AppLauncher.waitFor(() -> again.getSupportFragmentManager().findFragmentByTag("friendship") != null);
        android.app.Dialog friendship = ((android.support.v4.app.DialogFragment) again.getSupportFragmentManager().findFragmentByTag("friendship")).getDialog();
        friendship.findViewById(R.id.button_add_friend).performClick();
        AppLauncher.waitFor(() -> { try { return http(anna, "user/2", null).getAsJsonObject("user").get("user_is_my_friend").getAsBoolean(); } catch (Exception e) { throw new AssertionError(e); } });
        // "write" opens the chat with him
        friendship.findViewById(R.id.button_send_message).performClick();
        Intent chat = shadowOf(again).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // "Write" opens ChatActivity with the deal partner, user 2, passed as a parcelable.
        assertEquals(Long.valueOf(2), ((ApiUser) chat.getExtras().getParcelable("user")).userId);
    }
}
