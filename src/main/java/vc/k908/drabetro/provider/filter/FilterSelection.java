/*
 * Builds a filter on the filter table, narrowed by parent id, and runs it through a
 * ContentResolver supplied by the caller. whereParentId adds its condition and returns this for
 * chaining. query then sends the accumulated selection, arguments and sort order and wraps the
 * cursor.
 */
package vc.k908.drabetro.provider.filter;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import vc.k908.drabetro.provider.base.BaseSelection;

/**
 * таблица фильтров
 */
public class FilterSelection extends BaseSelection<FilterSelection> {
    @Override
    protected Uri getContentUri() {
        return FilterColumns.CONTENT_URI;
    }

    public FilterCursor query(ContentResolver contentResolver, String[] projection) {
        Cursor cursor = contentResolver.query(getQueryUri(), projection, getSelection(), getSelectionArgs(), getSortOrder());
        // A null cursor from the resolver is returned as null rather than wrapped.
        if (cursor == null) return null;
        return new FilterCursor(cursor);
    }

    public FilterCursor queryAll(ContentResolver contentResolver) {
        return query(contentResolver, null);
    }

    public FilterSelection whereParentId(long... parentId) {
        addEquals("parent_id", toObjectArray(parentId));
        return this;
    }
}
