package vc.k908.drabetro.provider.searchquery;

import android.net.Uri;

import vc.k908.drabetro.provider.base.BaseContentValues;

/**
 * Create content values, that later can be inserted to search_query table
 * <pre>{@code
 * SearchQueryContentValues values = new SearchQueryContentValues();
 * values
 * .setQuery(String)
 * .setCategoryName(String)
 * .setCategoryId(Integer)
 * ;
 * }</pre>
 */
@SuppressWarnings("unused")
public class SearchQueryContentValues extends BaseContentValues {
    @Override
    public Uri getContentUri() {
        return SearchQueryColumns.contentUri;
    }

    /**
     * All three columns are optional. Null is stored, and SearchQueryCursor returns it unchanged.
     */
    public SearchQueryContentValues setQuery(String value) {
        mContentValues.put(SearchQueryColumns.projection[1], value);
        return this;
    }

    public SearchQueryContentValues setCategoryName(String value) {
        mContentValues.put(SearchQueryColumns.projection[2], value);
        return this;
    }

    public SearchQueryContentValues setCategoryId(Integer value) {
        mContentValues.put(SearchQueryColumns.projection[3], value);
        return this;
    }
}
