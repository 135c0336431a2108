/*
 * Checks that DrabetroProvider stores a broadcast row written through the content resolver and
 * gives it back through a filtered query. The test registers the provider under its authority,
 * inserts two rows with the BroadcastValues builder, and queries one of them with the URI,
 * selection, arguments and sort order that BroadcastSelection builds. BroadcastCursor wraps the
 * raw cursor for typed getters.
 */
package vc.k908.drabetro.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import vc.k908.drabetro.provider.broadcast.BroadcastColumns;
import vc.k908.drabetro.provider.broadcast.BroadcastCursor;
import vc.k908.drabetro.provider.broadcast.BroadcastSelection;
import vc.k908.drabetro.provider.broadcast.BroadcastValues;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DrabetroProviderTest {
    private ContentResolver resolver;

    @Before
    public void setUp() {
        // The authority must match the one in the URIs BroadcastSelection builds, or the query
        // finds no provider.
        Robolectric.setupContentProvider(DrabetroProvider.class, "vc.k908.drabetro");
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    @Test
    public void aRowInsertedThroughTheResolverIsSelectedBack() {
        new BroadcastValues().setBroadcastId("b1").setBroadcastName("first").setSubscribersCount(3).insert(resolver);
        // A second row with another id gives the filter something to leave out, and it has no
        // subscriber count.
        new BroadcastValues().setBroadcastId("b2").setBroadcastName("second").insert(resolver);

        BroadcastSelection selection = new BroadcastSelection().whereBroadcastId("b1");
        BroadcastCursor cursor = new BroadcastCursor(resolver.query(selection.getQueryUri(), BroadcastColumns.PROJECTION,
                selection.getSelection(), selection.getSelectionArgs(), selection.getSortOrder()));
        assertNotNull(cursor);
        try {
            // One row proves the where clause on "b1" left the other row out.
            assertEquals(1, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            assertEquals("first", cursor.getBroadcastName());
            // The getter gives an Integer, so the expected 3 is boxed to compare equal.
            assertEquals(Integer.valueOf(3), cursor.getSubscribersCount());
        } finally {
            // The cursor is closed even when an assertion fails.
            cursor.close();
        }
    }
}
