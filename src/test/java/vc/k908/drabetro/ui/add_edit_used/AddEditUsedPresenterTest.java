/*
 * Checks that the used-item form refuses to send when the title is empty, showing its message and
 * making no request. setUp opens a session on the stub backend and starts the app with it; the
 * test opens AddEditUsedActivity with a used_id of 0, fills the description and price cells, and
 * clicks send. It then checks the toast, that no activity was started, and the requests
 * Catalog.recordRequests captured.
 */
package vc.k908.drabetro.ui.add_edit_used;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON;

import android.content.Intent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubbackend.BackendRule;
import stubbackend.Catalog;
import stubbackend.StubBackend;
import vc.k908.drabetro.AppLauncher;
import vc.k908.drabetro.R;
import vc.k908.drabetro.customs.ui.UsedDataCell;

/** The form refuses what it can't send, with its message, before any request. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(ON)
public class AddEditUsedPresenterTest {
    @Rule public final BackendRule backendRule = new BackendRule();
    private StubBackend backend;

    /**
     * The app is started already signed in, so the form opens with a session.
     */
    @Before public void setUp() throws Exception {
        backend = backendRule.backend();
        AppLauncher.start(backend, AppLauncher.signIn(backend, "anna@example.com", "anna123"));
    }

    @Test public void emptyTitleIsRefused() throws Exception {
        // Recording starts before the form opens, so the requests it makes while loading are in
        // the list as well.
        List<String> requests = Catalog.recordRequests(backend);
        AddEditUsedActivity form = open();
        type(form, R.id.data_cell_description, "Почти новое");
        type(form, R.id.data_cell_price, "450");
        form.findViewById(R.id.btn_send).performClick();
        // The toast must be there right after the click, without waiting.
        assertEquals("Заполните все поля", ShadowToast.getTextOfLatestToast());
        // Letting the looper run first means a send that had been queued would already show up
        // below.
        AppLauncher.waitFor(() -> true);
        assertNull(shadowOf(form).peekNextStartedActivity());
        // The message prints every recorded request, so a failure shows what was sent.
        assertFalse(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("add-edit-used") || r.contains("profile")));
    }

    private AddEditUsedActivity open() {
        // A used_id of 0 is passed as a long.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddEditUsedActivity.class).putExtra("used_id", 0L);
        AddEditUsedActivity form = Robolectric.buildActivity(AddEditUsedActivity.class, intent).setup().get();
        // The test waits until the send button is shown before returning the form.
        AppLauncher.waitFor(() -> form.findViewById(R.id.btn_send).isShown());
        return form;
    }

    private static void type(AddEditUsedActivity form, int cellId, String text) {
        UsedDataCell cell = (UsedDataCell) form.findViewById(cellId);
        // The cell is clicked before its input gets the text, as a user would tap it first.
        cell.performClick();
        cell.getInput().setText(text);
    }
}
