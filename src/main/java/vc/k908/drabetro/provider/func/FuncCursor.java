/*
 * Wraps a func query result and reads the id, data and type of the current row by name. Each
 * getter checks for null and throws NullPointerException naming the column, so callers always get
 * a primitive or a non-null string.
 */
package vc.k908.drabetro.provider.func;

import android.database.Cursor;

import vc.k908.drabetro.provider.base.BaseCursor;

/**
 * обработчик функций
 */
public class FuncCursor extends BaseCursor {
    public FuncCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * порядковый номер
     */
    public long getId() {
        // Uses the literal _id, the same name that BaseColumns._ID supplies to
        // FuncColumns.PROJECTION.
        Long res = getLong("_id");
        if (res == null)
            throw new NullPointerException("The value of '_id' in the database was null, which is not allowed according to the model definition");
        return res;
    }

    /**
     * данные
     * Cannot be {@code null}.
     */
    public String getData() {
        String res = getString("data");
        if (res == null)
            throw new NullPointerException("The value of 'data' in the database was null, which is not allowed according to the model definition");
        return res;
    }

    /**
     * тип
     * Cannot be {@code null}.
     */
    public int getType() {
        // type is required, so a null from the database throws instead of unboxing to a failure
        // without a message.
        Integer res = getInteger("type");
        if (res == null)
            throw new NullPointerException("The value of 'type' in the database was null, which is not allowed according to the model definition");
        return res;
    }
}
