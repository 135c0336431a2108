/*
 * Checks that a chat message arriving while the app runs is stored and makes the phone vibrate,
 * with no notification under id 908908. The test opens sessions for two accounts on the stub
 * backend by posting forms to it directly, starts the app as the first account, and sends a
 * message from the second. It then calls the GCM listener's onMessageReceived with an empty Bundle
 * and waits for the message row and the vibration. DrabetroApp's last sync time is changed through
 * a static setter, so tearDown sets it back to 0 after each test.
 */
package vc.k908.drabetro.network;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubbackend.BackendRule;
import stubbackend.StubBackend;
import vc.k908.drabetro.AppLauncher;
import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.provider.chatmessage.MessageColumns;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(ON)
public class DrabetroApiServiceTest {
    @Rule public final BackendRule backendRule = new BackendRule();
    private StubBackend backend;

    @Before public void setUp() { backend = backendRule.backend(); }
    @After public void tearDown() { DrabetroApp.setLastSyncTime(0); }

    @Test public void aMessageInTheChatOnScreenVibratesInsteadOfNotifying() throws Exception {
        // The token reply carries both the access token and the last_event_id used below.
        JsonObject anna = call("token", "grant_type=password&username=anna@example.com&password=anna123");
        Application app = AppLauncher.start(backend, anna.get("access_token").getAsString());
        // The last_event_id from the reply is stored before launch, as the app's own sign-in
        // stores one.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putLong("last_event_id", anna.get("last_event_id").getAsLong()).commit();
        AppLauncher.launch();
        // The session store must be ready before the message is sent and the push arrives.
        AppLauncher.waitFor(() -> ((DrabetroApp) app).getSessionStore().isReady());
        String bohdan = call("token", "grant_type=password&username=bohdan@example.com&password=bohdan123").get("access_token").getAsString();
        JsonObject sent = call("1/post?access_token=" + bohdan, "recipient_id=1&text=Still+here");
        DrabetroApp.setLastSyncTime(sent.getAsJsonObject("message").get("thread_id").getAsLong());

        // The push carries an empty Bundle, so the text can only reach the database from the
        // backend.
        Robolectric.buildService(DrabetroGcmListenerService.class).create().get().onMessageReceived("gcm", new Bundle());

        AppLauncher.waitFor(() -> stored(app, "Still here"));
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        AppLauncher.waitFor(() -> shadowOf(vibrator).isVibrating());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // With the message already stored and the phone vibrating, no notification may exist under
        // this id.
        assertNull(shadowOf(manager).getNotification(908908));
    }

    /**
     * Matches the text exactly; a null cursor counts as not stored.
     */
    private static boolean stored(Application app, String text) {
        try (Cursor c = app.getContentResolver().query(MessageColumns.contentUri, null, "text = ?", new String[]{text}, null)) {
            return c != null && c.getCount() > 0;
        }
    }

    /**
     * Posts a URL-encoded form to the backend path and parses the reply as a JSON object;
     * getInputStream throws on an HTTP error status, so a refused call fails the test.
     */
    private JsonObject call(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
