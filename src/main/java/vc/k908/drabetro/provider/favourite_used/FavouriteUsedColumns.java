/*
 * Declares the content URI and column names for the favourite_used table: a used id, title, price,
 * favourite flag, user id, favourite date, image details, color and promotion. FavouriteUsedValues
 * writes through these constants, while FavouriteUsedCursor and FavouriteUsedSelection repeat the
 * same names as string literals. Renaming a column therefore means changing all three.
 */
package vc.k908.drabetro.provider.favourite_used;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * товар из избранного
 */
public class FavouriteUsedColumns implements BaseColumns {
    /**
     * FavouriteUsedSelection and FavouriteUsedValues both return this URI from getContentUri.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://vc.k908.drabetro/favourite_used");

    public static final String USED_ID = "used_id";
    public static final String TITLE = "title";
    public static final String PRICE = "price";
    public static final String IS_FAVOURITE = "is_favourite";
    public static final String USER_ID = "user_id";
    public static final String FAVOURITE_DATE = "favourite_date";
    public static final String IMAGE_URL = "image_url";
    public static final String IMAGE_WIDTH = "image_width";
    public static final String IMAGE_HEIGHT = "image_height";
    public static final String COLOR = "color";
    public static final String PROMOTION = "promotion";

    /**
     * Lists _ID followed by every column constant above, in declaration order.
     */
    public static final String[] PROJECTION = {
            _ID ,
            USED_ID ,
            TITLE ,
            PRICE ,
            IS_FAVOURITE ,
            USER_ID ,
            FAVOURITE_DATE ,
            IMAGE_URL ,
            IMAGE_WIDTH ,
            IMAGE_HEIGHT ,
            COLOR ,
            PROMOTION };
}
