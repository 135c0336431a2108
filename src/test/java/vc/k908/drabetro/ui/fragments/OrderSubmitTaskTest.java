/*
 * Sends an order from the item screen while the server is out of reach. The order dialog is opened
 * with the backend still up, and the local message row count is taken. The backend is then stopped
 * and the order sent. After the failure toast, the count must match the baseline and the dialog's
 * first scene must be visible again.
 */
package vc.k908.drabetro.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubbackend.StubBackend;
import vc.k908.drabetro.AppLauncher;
import vc.k908.drabetro.R;
import vc.k908.drabetro.provider.chatmessage.MessageColumns;
import vc.k908.drabetro.ui.item.ItemActivity;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(ON)
public class OrderSubmitTaskTest {

    /**
     * Counts every row behind the message content URI. The cursor is closed by try-with-resources.
     */
    private static int rows(Application app) {
        try (Cursor c = app.getContentResolver().query(MessageColumns.contentUri, null, null, null, null)) {
            return c.getCount();
        }
    }

    /** When the order can't be sent, its two pending local rows are removed and the form comes back. */
    @Test public void failedOrderRemovesItsLocalRows() throws Exception {
        // The backend is started here rather than by a rule, and the test stops it itself part way
        // through.
        StubBackend backend = StubBackend.start(0);
        AppLauncher.start(backend, AppLauncher.signIn(backend, "anna@example.com", "anna123"));
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ItemActivity.class)
                .putExtra("shop_item_id", 104L).putExtra("shop_item_title", "").putExtra("seller", 2L);
        ItemActivity item = Robolectric.buildActivity(ItemActivity.class, intent).setup().get();
        AppLauncher.waitFor(() -> AppLauncher.visibleTexts(item).contains("Богдан Мельник"));
        item.findViewById(R.id.button_order).performClick();
        // Waits until the order dialog is on screen, since its fields are looked up from it below.
        AppLauncher.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Taken after the dialog opens and before sending, so only rows written by the send can
        // change it.
        int before = rows(app);
        backend.stop(); // the server is out of reach

        ((EditText) dialog.findViewById(R.id.et_message)).setText("Хочу заказать");
        dialog.findViewById(R.id.btn_send).performClick();
        // Any toast marks that the failure has been reported. Its text is not checked.
        AppLauncher.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        // Equal counts mean the rows written for the pending order were deleted after the failure.
        assertEquals(before, rows(app));
        assertTrue(dialog.isShowing());
        // scene1 being visible shows the dialog is back on its form step.
        assertEquals(android.view.View.VISIBLE, dialog.findViewById(R.id.scene1).getVisibility());
    }
}
