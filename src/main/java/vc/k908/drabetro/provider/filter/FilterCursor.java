/*
 * Wraps a filter query result and reads the key and value of the current row by name. Both columns
 * are required: a null from the database throws NullPointerException naming the column. This stops
 * an unboxing failure or a null string from reaching callers.
 */
package vc.k908.drabetro.provider.filter;

import android.database.Cursor;

import vc.k908.drabetro.provider.base.BaseCursor;

/**
 * таблица фильтров
 */
public class FilterCursor extends BaseCursor {
    public FilterCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Ключ
     * Cannot be {@code null}.
     */
    public int getKey() {
        Integer res = getInteger("key");
        if (res == null)
            throw new NullPointerException("The value of 'key' in the database was null, which is not allowed according to the model definition");
        return res;
    }

    /**
     * текст фильтра
     * Cannot be {@code null}.
     */
    public String getValue() {
        String res = getString("value");
        if (res == null)
            throw new NullPointerException("The value of 'value' in the database was null, which is not allowed according to the model definition");
        return res;
    }
}
