/*
 * Wraps a Cursor and exposes only the rows whose chosen column contains a search string, ignoring
 * case. indices maps each visible position to an underlying row, and count is how many rows are
 * visible. Every move method goes through moveToPosition, which checks the filtered range.
 */
package drabetro.support;

import android.database.Cursor;
import android.database.CursorWrapper;
import android.text.TextUtils;

public class FilterCursor extends CursorWrapper {

    private int count = 0;
    private int position = 0;
    private int[] indices;

    public FilterCursor(Cursor cursor) {
        super(cursor);
        buildIndex();
    }

    /**
     * Example: rows Ann, Bob and anna filtered by "an" give indices [0, 2] and count 2. An empty
     * or null value restores all rows.
     */
    public void filter(String value, String fieldName) {
        int loc = getColumnIndex(fieldName);
        if (!TextUtils.isEmpty(value)) {
            count = super.getCount();
            indices = new int[count];
            position = 0;
            for (int i = 0; i < count; i++) {
                super.moveToPosition(i);
                String cur = getString(loc);
                if (cur.toLowerCase().contains(value.toLowerCase())) {
                    // indices keeps the full row count as its length; only the first count entries
                    // are valid.
                    indices[position++] = i;
                }
            }
            count = position;
            position = 0;
            super.moveToFirst();
        } else {
            buildIndex();
        }
    }

    private void buildIndex() {
        count = super.getCount();
        indices = new int[count];
        for (int i = 0; i < count; i++) {
            indices[i] = i;
        }
    }

    @Override
    public boolean move(int offset) {
        return this.moveToPosition(position + offset);
    }

    @Override
    public boolean moveToNext() {
        return this.moveToPosition(position + 1);
    }

    @Override
    public boolean moveToPrevious() {
        return this.moveToPosition(position - 1);
    }

    @Override
    public boolean moveToFirst() {
        return this.moveToPosition(0);
    }

    @Override
    public boolean moveToLast() {
        return this.moveToPosition(count - 1);
    }

    @Override
    public boolean moveToPosition(int pos) {
        // Make sure position isn't past the end of the cursor
        if (pos >= count || pos < 0) {
            return false;
        }

        position = pos;
        // Translates the filtered position into an underlying row; in the example above, position
        // 1 maps to row 2.
        return super.moveToPosition(indices[pos]);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public int getPosition() {
        return position;
    }

}
