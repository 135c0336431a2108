package vc.k908.drabetro.provider.reward;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import vc.k908.drabetro.provider.base.BaseSelection;

/**
 * Selection for the {@code reward} table.
 */
@SuppressWarnings("unused")
public class RewardSelection extends BaseSelection<RewardSelection> {
    @Override
    protected Uri getContentUri() {
        return RewardColumns.contentUri;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, in which case <b>do not</b> use the getters.
     * @return A {@code RewardCursor} object, which is positioned before the first entry. Note that {@code null} will be returned if the underlying content provider returns {@code null}, or if it crashes.
     */
    public RewardCursor query(ContentResolver contentResolver, String[] projection) {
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
        return new RewardCursor(cursor);
    }

    /**
     * Query the given content resolver using this selection. Equivalent to {@code query(contentResolver, null)}.
     *
     * @see #query(ContentResolver, String[])
     */
    public RewardCursor queryAll(ContentResolver contentResolver) {
        // A null projection asks for all columns.
        return query(contentResolver, null);
    }
}
