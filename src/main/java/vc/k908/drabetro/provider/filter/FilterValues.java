/*
 * Collects values for filter rows in the inherited mContentValues through chained setters.
 */
package vc.k908.drabetro.provider.filter;

import android.net.Uri;

import vc.k908.drabetro.provider.base.BaseContentValues;

/**
 * таблица фильтров
 */
public class FilterValues extends BaseContentValues {
    @Override
    public Uri getContentUri() {
        return FilterColumns.CONTENT_URI;
    }


    public FilterValues setKey(int key) {
        mContentValues.put(FilterColumns.KEY, key);
        return this;
    }


    public FilterValues setValue(String value) {
        // value and parentName are rejected with IllegalArgumentException when null, so a null
        // never reaches mContentValues for these two columns. key and parentId are primitives and
        // cannot be null.
        if (value == null) throw new IllegalArgumentException("value must not be null");
        mContentValues.put(FilterColumns.VALUE, value);
        return this;
    }


    public FilterValues setParentName(String parentName) {
        if (parentName == null) throw new IllegalArgumentException("parentName must not be null");
        mContentValues.put(FilterColumns.PARENT_NAME, parentName);
        return this;
    }


    public FilterValues setParentId(long parentId) {
        mContentValues.put(FilterColumns.PARENT_ID, parentId);
        return this;
    }
}
