/*
 * Declares the content URI and column names for the filter table, where each row holds an integer
 * key, its text value, and the id and name of its parent. FilterCursor, FilterSelection and
 * FilterValues use these names.
 */
package vc.k908.drabetro.provider.filter;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * таблица фильтров
 */
public class FilterColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://vc.k908.drabetro/filter");

    public static final String KEY = "key";
    public static final String VALUE = "value";
    public static final String PARENT_NAME = "parent_name";
    public static final String PARENT_ID = "parent_id";

    public static final String[] PROJECTION = { // для filter
            _ID ,
            KEY ,
            VALUE ,
            PARENT_NAME ,
            PARENT_ID };
}
