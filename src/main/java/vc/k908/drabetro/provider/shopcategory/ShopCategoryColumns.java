/*
 * Supplies the shop_category table's content URI and column names, which the value, cursor and
 * selection classes read by position.
 */
package vc.k908.drabetro.provider.shopcategory;

import android.net.Uri;
import android.provider.BaseColumns;

public class ShopCategoryColumns implements BaseColumns {
    public static final Uri contentUri = Uri.parse("content://vc.k908.drabetro/shop_category");

    public static final String[] projection = new String[]{
            "_id", "category_id", "name", "parent_id", "level", "filters"
    };
}
