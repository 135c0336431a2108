/*
 * Robolectric tests of push handling: a push makes the app poll the backend's events, store the
 * new chat message and post a notification whose tap and dismiss intents are then replayed; a
 * launched app polls for events it missed; and a token refresh registers the device again. Setup
 * talks to the stub backend through a small form-POST client: call sends the request and parses
 * the JSON reply, session gets a password-grant token, and a helper sends a chat message from the
 * second account. launchAsAnna stores the access token and last event id as sign-in would before
 * launching MainActivity. Stored messages are checked through the app's content provider, and the
 * tests wait on AppPrefs, TaskScheduler and the session store so each stage starts only after the
 * one before has finished.
 */
package vc.k908.drabetro.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import drabetro.support.TaskScheduler;
import stubbackend.BackendRule;
import stubbackend.Funds;
import stubbackend.StubBackend;
import vc.k908.drabetro.AppLauncher;
import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.data.api.entities.ApiUser;
import vc.k908.drabetro.network.DrabetroGcmListenerService;
import vc.k908.drabetro.network.DrabetroInstanceIDListenerService;
import vc.k908.drabetro.provider.chatmessage.MessageColumns;
import vc.k908.drabetro.support.prefs.AppPrefs;
import vc.k908.drabetro.ui.activities.ChatActivity;
import vc.k908.drabetro.ui.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(ON)
public class PushJobsTest {
    /**
     * Notifications are looked up by this id, so it must match the id the app posts with.
     */
    private static final int NOTIFICATION_ID = 908908;
    @Rule public final BackendRule backendRule = new BackendRule();
    private StubBackend backend;

    @Before public void setUp() { backend = backendRule.backend(); }

    @Test public void j32_pushPollsEventsNotifiesAndOpensChat() throws Exception {
        ActivityController<MainActivity> main = launchAsAnna();
        // the launch poll is over (only a push or a return to the app polls again) and the reference
        // data the notifier waits for is loaded
        AppLauncher.waitFor(() -> !AppPrefs.isUpdateEvents() && !TaskScheduler.getInstance().getSyncing()
                && ((DrabetroApp) RuntimeEnvironment.getApplication()).getSessionStore().isReady());
        // The message is sent only after the launch poll is over, so only the push-triggered poll
        // can pick it up.
        sendFromBohdan("Hello Anna");

        Bundle data = new Bundle();
        data.putString("type", "new_message");
        // The listener service is built and created directly, and the push is delivered by calling
        // onMessageReceived with a new_message type.
        Robolectric.buildService(DrabetroGcmListenerService.class).create().get().onMessageReceived("gcm", data);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Both the posted notification and the stored message row are required.
        AppLauncher.waitFor(() -> shadowOf(manager).getNotification(NOTIFICATION_ID) != null);
        AppLauncher.waitFor(() -> messageStored("Hello Anna"));

        // the tap opens the chat with bohdan through MainActivity
        Notification notification = shadowOf(manager).getNotification(NOTIFICATION_ID);
        // getSavedIntent gives the intent wrapped in the PendingIntent, so the tap can be replayed
        // by hand.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // newIntent delivers the tap to the running MainActivity, which must start the chat with
        // the sender, passed as an ApiUser whose id is 2.
        main.newIntent(tap);
        Intent chat = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(Long.valueOf(2), ((ApiUser) chat.getParcelableExtra("user")).userId);

        // dismissing it reaches NotificationBroadcastReceiver, which clears the notifier
        notification.deleteIntent.send();
        // Once the delete intent has been handled, the notification with this id must be gone.
        AppLauncher.waitFor(() -> shadowOf(manager).getNotification(NOTIFICATION_ID) == null);
    }

    @Test public void j32_runningAppPollsEvents() throws Exception {
        String anna = session("anna@example.com", "anna123").get("access_token").getAsString();
        // The last event id is read before the message is sent, so the app's poll starts from a
        // point that precedes it.
        long lastEventId = session("anna@example.com", "anna123").get("last_event_id").getAsLong();
        sendFromBohdan("Are you there?");
        Application app = AppLauncher.start(backend, anna);
        // commit rather than apply, so the id is written before the launch reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("last_event_id", lastEventId).commit();
        AppLauncher.launch();
        // Only a poll on launch can store this message, since no push is sent in this test.
        AppLauncher.waitFor(() -> messageStored("Are you there?"));
    }

    @Test public void j32_tokenRefreshRegistersDevice() throws Exception {
        launchAsAnna();
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // registered at start
        AppLauncher.waitFor(() -> prefs.getLong("gcm_date_subscribed", 0) != 0);
        String first = Funds.deviceToken(backend, "anna@example.com");

        // a month later Google hands out a new token and tells the app
        app.getSharedPreferences("instance_id_stub", Context.MODE_PRIVATE).edit().clear().commit();
        // Backdates the subscription by 31 days, so the wait below can only pass once a new
        // registration writes a time within the last day.
        prefs.edit().putLong("gcm_date_subscribed", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(31)).commit();
        // The refresh callback is called on a directly built service, as the push test does for
        // messages.
        Robolectric.buildService(DrabetroInstanceIDListenerService.class).create().get().onTokenRefresh();

        // The backend must end up holding a device token different from the first one.
        AppLauncher.waitFor(() -> !first.equals(Funds.deviceToken(backend, "anna@example.com")));
        AppLauncher.waitFor(() -> prefs.getLong("gcm_date_subscribed", 0) > System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1));
    }

    /** Anna signed in (token and last event id stored as at sign-in), MainActivity started. */
    private ActivityController<MainActivity> launchAsAnna() throws Exception {
        // a new process has no chat on screen (an earlier test may have left one resumed)
        DrabetroApp.setLastSyncTime(0);
        // A fresh password-grant session supplies both the access token and the last event id at
        // sign-in.
        JsonObject session = session("anna@example.com", "anna123");
        Application app = AppLauncher.start(backend, session.get("access_token").getAsString());
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putLong("last_event_id", session.get("last_event_id").getAsLong()).commit();
        return AppLauncher.launch();
    }

    private static boolean messageStored(String text) {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(MessageColumns.contentUri, null, "text = ?", new String[]{text}, null)) {
            // A null cursor counts as not stored, so a wait keeps polling.
            return c != null && c.getCount() > 0;
        }
    }

    private void sendFromBohdan(String text) throws Exception {
        String bohdan = session("bohdan@example.com", "bohdan123").get("access_token").getAsString();
        // Only spaces and '?' are encoded here, which covers the texts these tests send; other
        // reserved characters would go into the form as they are.
        call("1/post?access_token=" + bohdan, "recipient_id=1&text=" + text.replace(' ', '+').replace("?", "%3F"));
    }

    private JsonObject session(String email, String password) throws Exception {
        // Password grant at the token endpoint; callers read access_token and last_event_id from
        // the reply.
        return call("token", "grant_type=password&username=" + email + "&password=" + password);
    }

    private JsonObject call(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The body is sent as form-urlencoded, which the token and post endpoints read.
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException on an error status, so a failed call fails the test
        // instead of parsing an error body.
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
