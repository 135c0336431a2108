/*
 * Supplies the region table's content URI and its column names, which the region value and cursor
 * classes read by index.
 */
package vc.k908.drabetro.provider.region;

import android.net.Uri;
import android.provider.BaseColumns;

public class RegionColumns implements BaseColumns {
    public static final Uri contentUri = Uri.parse("content://vc.k908.drabetro/region");

    public static final String[] projection = new String[]{
            "_id", "title", "regionId"
    };
}
