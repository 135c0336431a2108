package vc.k908.drabetro.provider.region;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import vc.k908.drabetro.provider.base.BaseSelection;

/**
 * Selection for the {@code region} table.
 */
@SuppressWarnings("unused")
public class RegionSelection extends BaseSelection<RegionSelection> {
    @Override
    protected Uri getContentUri() {
        return RegionColumns.contentUri;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, in which case <b>do not</b> use the getters.
     * @return A {@code RegionCursor} object, which is positioned before the first entry. Note that {@code null} will be returned if the underlying content provider returns {@code null}, or if it crashes.
     */
    public RegionCursor query(ContentResolver contentResolver, String[] projection) {
        // The where clause, its arguments and the order come from what was set on this object
        // before the call.
        Cursor cursor = contentResolver.query(getQueryUri(),
                projection,
                getSelection(),
                getSelectionArgs(),
                getSortOrder());
        // Null from the resolver is returned as is, so callers must check it.
        if (cursor == null) {
            return null;
        }
        return new RegionCursor(cursor);
    }

    /**
     * Query the given content resolver using this selection. Equivalent to {@code query(contentResolver, null)}.
     *
     * @see #query(ContentResolver, String[])
     */
    public RegionCursor queryAll(ContentResolver contentResolver) {
        // A null projection asks for all columns.
        return query(contentResolver, null);
    }
}
