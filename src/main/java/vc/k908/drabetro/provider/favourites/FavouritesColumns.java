/*
 * Declares the content URI and column names for the favourites table: notification id and type, a
 * read flag, good id, date, city, and the user id, name and photo. FavouritesValues writes through
 * these constants. PROJECTION puts NOTIFICATION_TYPE second, out of declaration order, so any code
 * that reads columns by position must follow the array, not the field list.
 */
package vc.k908.drabetro.provider.favourites;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Избранное
 */
public class FavouritesColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://vc.k908.drabetro/favourites");

    public static final String NOTIFICATION_ID = "notification_id";
    public static final String IS_READ = "is_read";
    public static final String GOOD_ID = "good_id";
    public static final String DATE = "date";
    public static final String CITY = "city";
    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "user_name";
    public static final String USER_PHOTO = "user_photo";
    public static final String NOTIFICATION_TYPE = "notification_type";

    public static final String[] PROJECTION = {
            _ID ,
            NOTIFICATION_ID ,
            NOTIFICATION_TYPE ,
            IS_READ ,
            GOOD_ID ,
            DATE ,
            CITY ,
            USER_ID ,
            USER_NAME ,
            USER_PHOTO };
}
