package vc.k908.drabetro.provider.searchquery;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import vc.k908.drabetro.provider.base.BaseSelection;

/**
 * Selection for the {@code search_query} table.
 */
@SuppressWarnings("unused")
public class SearchQuerySelection extends BaseSelection<SearchQuerySelection> {
    @Override
    protected Uri getContentUri() {
        return SearchQueryColumns.contentUri;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param context    the content resolver from the context to use.
     * @param projection A list of which columns to return. Passing null will return all columns, in which case <b>do not</b> use the getters.
     * @return A {@code SearchQueryCursor} object, which is positioned before the first entry. Note that {@code null} will be returned if the underlying content provider returns {@code null}, or if it crashes.
     */
    public SearchQueryCursor query(Context context, String[] projection) {
        // Takes a Context and uses its content resolver, while the other selections take the
        // resolver directly.
        Cursor cursor = context.getContentResolver().query(getQueryUri(),
                projection,
                getSelection(),
                getSelectionArgs(),
                getSortOrder());
        // Null from the resolver is returned as is, so callers must check it.
        if (cursor == null) {
            return null;
        }
        return new SearchQueryCursor(cursor);
    }

    /**
     * Query the given content resolver using this selection. Equivalent to {@code query(context, null)}.
     *
     * @see #query(Context, String[])
     */
    public SearchQueryCursor queryAll(Context context) {
        return query(context, null);
    }

    public SearchQuerySelection orderById(boolean desc) {
        // The table-qualified name keeps the term unambiguous if another table with an _id column
        // is in the same query.
        orderBy("search_query._id", desc);
        return this;
    }
}
