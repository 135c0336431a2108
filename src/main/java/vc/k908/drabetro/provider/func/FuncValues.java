/*
 * Collects values for func rows through chained setters and writes them with update. update
 * applies build()'s values to the rows matched by an optional FuncSelection.
 */
package vc.k908.drabetro.provider.func;

import android.content.ContentResolver;
import android.net.Uri;

import vc.k908.drabetro.provider.base.BaseContentValues;

/**
 * обработчик функций
 */
public class FuncValues extends BaseContentValues {
    @Override
    public Uri getContentUri() {
        return FuncColumns.CONTENT_URI;
    }

    public int update(ContentResolver contentResolver, FuncSelection where) {
        // With a null where, both selection and arguments are null, so no condition from this
        // class limits the update.
        return contentResolver.update(getContentUri(), build(), where == null ? null : where.getSelection(), where != null ? where.getSelectionArgs() : null);
    }


    public FuncValues setStatus(int status) {
        mContentValues.put(FuncColumns.STATUS, status);
        return this;
    }


    public FuncValues setData(String data) {
        // data is rejected when null, which matches FuncCursor.getData throwing if it reads a null
        // data column.
        if (data == null) throw new IllegalArgumentException("data must not be null");
        mContentValues.put(FuncColumns.DATA, data);
        return this;
    }


    public FuncValues setType(int type) {
        mContentValues.put(FuncColumns.TYPE, type);
        return this;
    }
}
