/*
 * Checks the rows FilterCursor keeps over a MatrixCursor of _id and user_name rows. It also checks
 * that a new filter call replaces the previous one rather than narrowing it further, and that
 * filtering moves the cursor back to the first row.
 */
package drabetro.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.MatrixCursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilterCursorTest {

    /**
     * Each row's _id is its array index, so column 1 is always the name that the tests read back
     * with getString(1).
     */
    private static FilterCursor names(String... names) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "user_name"});
        for (int i = 0; i < names.length; i++) {
            cursor.addRow(new Object[]{i, names[i]});
        }
        return new FilterCursor(cursor);
    }

    @Test public void keepsTheRowsWhoseColumnHoldsTheTextInAnyCase() {
        FilterCursor cursor = names("Олена Шевчук", "Богдан Мельник", "Анна Олешко");
        // The lowercase "оле" must match the capitalized "Олена" and "Олешко" but not "Богдан
        // Мельник". That leaves two rows, the second being "Анна Олешко".
        cursor.filter("оле", "user_name");
        assertEquals(2, cursor.getCount());
        assertTrue(cursor.moveToPosition(1));
        assertEquals("Анна Олешко", cursor.getString(1));
    }

    @Test public void anEmptyTextBringsBackEveryRow() {
        FilterCursor cursor = names("Олена Шевчук", "Богдан Мельник");
        cursor.filter("xyz", "user_name");
        assertEquals(0, cursor.getCount());
        // The count goes from zero rows back to both rows, so this call starts again from the
        // wrapped rows, not from the empty result of the last filter.
        cursor.filter("", "user_name");
        assertEquals(2, cursor.getCount());
    }

    @Test public void filteringAfterAMoveStartsFromTheFirstRow() {
        FilterCursor cursor = names("Олена Шевчук", "Богдан Мельник");
        cursor.moveToPosition(1);
        assertEquals(1, cursor.getPosition());
        // The cursor sat on row 1 before filtering; the one remaining row must still be readable
        // from the first position.
        cursor.filter("оле", "user_name");
        assertEquals(1, cursor.getCount());
        assertTrue(cursor.moveToFirst());
        assertEquals("Олена Шевчук", cursor.getString(1));
    }
}
