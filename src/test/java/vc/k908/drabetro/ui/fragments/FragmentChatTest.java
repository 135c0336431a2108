/*
 * Opens a chat with a known user and checks that a message of only spaces is refused. A toast must
 * appear, no row may be added to the local message table, and the input must end up empty. The row
 * count is read through the app's content resolver before and after the send, so any message
 * stored locally would show up, even one not yet sent.
 */
package vc.k908.drabetro.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import stubbackend.BackendRule;
import stubbackend.StubBackend;
import vc.k908.drabetro.AppLauncher;
import vc.k908.drabetro.R;
import vc.k908.drabetro.data.api.entities.ApiUser;
import vc.k908.drabetro.network.DrabetroApiService;
import vc.k908.drabetro.provider.chatmessage.MessageColumns;
import vc.k908.drabetro.ui.activities.ChatActivity;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(ON)
public class FragmentChatTest {
    @Rule public final BackendRule backendRule = new BackendRule();
    private StubBackend backend;

    @Before public void setUp() { backend = backendRule.backend(); }

    /**
     * Counts every row behind the message content URI, with no filter. Try-with-resources closes
     * the cursor even if the count throws.
     */
    private static int rows(Application app) {
        try (Cursor c = app.getContentResolver().query(MessageColumns.contentUri, null, null, null, null)) {
            return c.getCount();
        }
    }

    @Test public void blankMessageIsNotSent() throws Exception {
        AppLauncher.start(backend, AppLauncher.signIn(backend, "anna@example.com", "anna123"));
        Application app = RuntimeEnvironment.getApplication();
        // Blocks on the first emission of the thread list, so thread data is fetched before the
        // chat screen is built.
        DrabetroApiService.getInstance().loadMessageThreads(0).toBlocking().first();
        Intent intent = new Intent(app, ChatActivity.class).putExtras(FragmentChat.buildArgsWithUser(ApiUser.loadById(3L)));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // Seeing a known message from the thread means its history has loaded, so the baseline
        // count below already includes it.
        AppLauncher.waitFor(() -> AppLauncher.visibleTexts(chat).contains("Да, продается."));
        int before = rows(app);

        ((EditText) chat.findViewById(R.id.message_field)).setText("   ");
        chat.findViewById(R.id.send_button).performClick();
        AppLauncher.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(app.getString(R.string.lack_of_text), ShadowToast.getTextOfLatestToast());
        // An equal count shows the blank message was never written locally.
        assertEquals(before, rows(app));
        // The field is expected to be cleared, spaces included, after the refusal.
        assertEquals("", ((EditText) chat.findViewById(R.id.message_field)).getText().toString());
    }
}
