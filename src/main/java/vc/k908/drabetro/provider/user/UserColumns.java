/*
 * Column names and content URI for the user table, read through UserCursor, filtered by
 * UserSelection and written through UserUpdateBuilder.
 */
package vc.k908.drabetro.provider.user;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Information about users
 */
public class UserColumns implements BaseColumns {
    /**
     * UserSelection queries and UserUpdateBuilder updates both target this URI.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://vc.k908.drabetro/user");

    public static final String USER_ID = "user_id";

    public static final String THREAD_ID = "thread_id";

    public static final String NAME = "name";

    public static final String LINK = "link";

    public static final String BIG_AVATAR = "big_avatar";

    public static final String CITY = "city";

    public static final String CITY_ID = "city_id";

    public static final String PHONE = "phone";

    /**
     * Read back as a Float through UserCursor.getBalance.
     */
    public static final String BALANCE = "balance";

    public static final String DEALS_RATING = "deals_rating";

    public static final String DEALS_COUNT = "deals_count";

    public static final String OPINIONS = "opinions";

    public static final String POSITIVE_SELLER_COUNT = "positive_seller_count";

    public static final String NEGATIVE_SELLER_COUNT = "negative_seller_count";

    /**
     * The constant name differs from its stored text: it maps to the column i_am_users_friend.
     */
    public static final String IAM_USERS_FRIEND = "i_am_users_friend";

    public static final String USER_IS_MY_FRIEND = "user_is_my_friend";

    /**
     * This column and the friend and confirmed flags around it are read back as Boolean through
     * UserCursor.getBoolean.
     */
    public static final String BAD_USER = "bad_user";

    public static final String CONFIRMED = "confirmed";

    public static final String IS_FRIENDSHIP_DECLINED = "is_friendship_declined";

    public static final String REWARDS = "rewards";

    /**
     * Holds raw bytes: written as a byte array and read back as a blob through getStatistic.
     */
    public static final String STATISTIC = "statistic";

    /**
     * Lists all 22 columns in declaration order with _ID first; passing it to a query requests
     * every column, and being an array, a change made by any caller is seen by every other user of
     * it.
     */
    public static final String[] PROJECTION = {
            _ID,
            USER_ID,
            THREAD_ID,
            NAME,
            LINK,
            BIG_AVATAR,
            CITY,
            CITY_ID,
            PHONE,
            BALANCE,
            DEALS_RATING,
            DEALS_COUNT,
            OPINIONS,
            POSITIVE_SELLER_COUNT,
            NEGATIVE_SELLER_COUNT,
            IAM_USERS_FRIEND,
            USER_IS_MY_FRIEND,
            BAD_USER,
            CONFIRMED,
            IS_FRIENDSHIP_DECLINED,
            REWARDS,
            STATISTIC,
    };

}
