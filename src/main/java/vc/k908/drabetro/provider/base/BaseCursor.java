/*
 * Reads the current row's columns by name for typed subclasses. Each getter looks up the index,
 * which throws IllegalArgumentException for an unknown column, and returns a boxed value, so a SQL
 * NULL comes back as null instead of 0 or false.
 */
package vc.k908.drabetro.provider.base;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * Cursor wrapper reading columns by name; a NULL value comes back as null.
 */
public abstract class BaseCursor extends CursorWrapper {

    public BaseCursor(Cursor cursor) {
        super(cursor);
    }

    public String getString(String column) {
        int index = getColumnIndexOrThrow(column);
        return isNull(index) ? null : getString(index);
    }

    public Integer getInteger(String column) {
        int index = getColumnIndexOrThrow(column);
        return isNull(index) ? null : getInt(index);
    }

    public Long getLong(String column) {
        int index = getColumnIndexOrThrow(column);
        return isNull(index) ? null : getLong(index);
    }

    public Float getFloat(String column) {
        int index = getColumnIndexOrThrow(column);
        return isNull(index) ? null : getFloat(index);
    }

    public Boolean getBoolean(String column) {
        int index = getColumnIndexOrThrow(column);
        // The value is stored as an integer, so any nonzero value, for example 1 or 2, reads as
        // true.
        return isNull(index) ? null : getInt(index) != 0;
    }

    public byte[] getBlob(String column) {
        int index = getColumnIndexOrThrow(column);
        return isNull(index) ? null : getBlob(index);
    }
}
