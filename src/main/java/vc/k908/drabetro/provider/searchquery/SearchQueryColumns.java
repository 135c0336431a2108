/*
 * Supplies the search_query table's content URI and its column names, which the value and cursor
 * classes read by position.
 */
package vc.k908.drabetro.provider.searchquery;

import android.net.Uri;
import android.provider.BaseColumns;

public class SearchQueryColumns implements BaseColumns {
    public static final Uri contentUri = Uri.parse("content://vc.k908.drabetro/search_query");

    public static final String[] projection = new String[]{
            "_id", "query", "category_name", "category_id"
    };
}
