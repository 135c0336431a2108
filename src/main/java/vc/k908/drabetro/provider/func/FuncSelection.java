/*
 * Builds a filter on the func table by id and status and runs it through a ContentResolver
 * supplied by the caller. The result is wrapped in FuncCursor, or null is returned when the
 * resolver gives no cursor. The where-methods chain by returning this.
 */
package vc.k908.drabetro.provider.func;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import vc.k908.drabetro.provider.base.BaseSelection;

/**
 * обработчик функций
 */
public class FuncSelection extends BaseSelection<FuncSelection> {
    @Override
    protected Uri getContentUri() {
        return FuncColumns.CONTENT_URI;
    }

    public FuncCursor query(ContentResolver contentResolver, String[] projection) {
        Cursor cursor = contentResolver.query(getQueryUri(), projection, getSelection(), getSelectionArgs(), getSortOrder());
        if (cursor == null) return null;
        return new FuncCursor(cursor);
    }

    public FuncCursor queryAll(ContentResolver contentResolver) {
        return query(contentResolver, null);
    }

    public FuncSelection whereId(long... _id) {
        // The column is written with the table prefix as func._id, while whereStatus uses the bare
        // name status.
        addEquals("func._id", toObjectArray(_id));
        return this;
    }

    public FuncSelection whereStatus(int... status) {
        addEquals("status", toObjectArray(status));
        return this;
    }
}
