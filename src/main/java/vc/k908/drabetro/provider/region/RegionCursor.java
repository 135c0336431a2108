/*
 * Wraps a cursor over the region table and reads the title and regionId columns of the current
 * row. Both columns are required, and each getter throws NullPointerException when its value is
 * stored as null.
 */
package vc.k908.drabetro.provider.region;

import android.database.Cursor;

import vc.k908.drabetro.provider.base.BaseCursor;

/**
 * Creates region cursor
 * <pre>{@code
 * RegionCursor cursor = new RegionCursor(cursor)
 * }</pre>
 */
@SuppressWarnings("unused")
public class RegionCursor extends BaseCursor {
    public RegionCursor(Cursor cursor) {
        super(cursor);
    }

    public String getTitle() {
        String value = getString(RegionColumns.projection[1]);
        if (value == null) {
            throw new NullPointerException("The value of 'title' in the database was null, which is not allowed according to the model definition");
        }
        return value;
    }

    public int getRegionId() {
        // Reading into a boxed Integer lets a null be caught and reported before it is unboxed to
        // int.
        Integer value = getInteger(RegionColumns.projection[2]);
        if (value == null) {
            throw new NullPointerException("The value of 'regionid' in the database was null, which is not allowed according to the model definition");
        }
        return value;
    }
}
