/*
 * Builds a filter on favourite_used through BaseSelection's where-methods and runs it against the
 * content resolver taken from a Context. Each where-method adds one condition and returns this, so
 * the calls chain before query. query then sends the accumulated selection, arguments and sort
 * order and wraps the result.
 */
package vc.k908.drabetro.provider.favourite_used;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import vc.k908.drabetro.provider.base.BaseSelection;

/**
 * товар из избранного
 */
public class FavouriteUsedSelection extends BaseSelection<FavouriteUsedSelection> {
    @Override
    protected Uri getContentUri() {
        return FavouriteUsedColumns.CONTENT_URI;
    }

    public FavouriteUsedCursor query(Context context, String[] projection) {
        Cursor cursor = context.getContentResolver().query(getQueryUri(), projection, getSelection(), getSelectionArgs(), getSortOrder());
        // ContentResolver.query may return null, so callers of query and queryAll must check for
        // null before using the cursor.
        if (cursor == null) return null;
        return new FavouriteUsedCursor(cursor);
    }

    public FavouriteUsedCursor queryAll(Context context) {
        // A null projection asks the resolver for all columns.
        return query(context, null);
    }

    public FavouriteUsedSelection whereUsedId(long... used_id) {
        // toObjectArray boxes the primitive long array into objects for addEquals.
        addEquals("used_id", toObjectArray(used_id));
        return this;
    }

    public FavouriteUsedSelection whereFavourite(boolean is_favourite) {
        addEquals("is_favourite", toObjectArray(Boolean.valueOf(is_favourite)));
        return this;
    }

    public FavouriteUsedSelection whereFavouriteDate(boolean date_favourite) {
        // The flag is passed to addNullCheck for favourite_date rather than compared as a value,
        // so no date can be given here.
        addNullCheck("favourite_date", date_favourite);
        return this;
    }
}
