/*
 * Holds the category table's content URI and the column list that category queries can pass as a
 * projection.
 */
package vc.k908.drabetro.provider.category;

import android.net.Uri;
import android.provider.BaseColumns;

public class CategoryContract implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://vc.k908.drabetro/category");
    public static final String[] PROJECTION = {"_id", "title", "categoryId", "parentId", "hasChildren", "filters", "path"};
}
