/*
 * Wraps a cursor over the search_query table. All three getters are nullable and return the stored
 * value without checks, matching the setters, which accept null.
 */
package vc.k908.drabetro.provider.searchquery;

import android.database.Cursor;

import vc.k908.drabetro.provider.base.BaseCursor;

/**
 * Creates search_query cursor
 * <pre>{@code
 * SearchQueryCursor cursor = new SearchQueryCursor(cursor)
 * }</pre>
 */
@SuppressWarnings("unused")
public class SearchQueryCursor extends BaseCursor {
    public SearchQueryCursor(Cursor cursor) {
        super(cursor);
    }

    public String getQuery() {
        return getString(SearchQueryColumns.projection[1]);
    }

    public String getCategoryName() {
        return getString(SearchQueryColumns.projection[2]);
    }

    /**
     * Returns an Integer, so callers must check for null before unboxing.
     */
    public Integer getCategoryId() {
        return getInteger(SearchQueryColumns.projection[3]);
    }
}
