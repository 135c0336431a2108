/*
 * Opens the app's SQLite database through one shared SQLiteOpenHelper, builds its nineteen tables
 * when the file is first created, and passes open, close and upgrade events to a DatabaseCallbacks
 * instance. getInstance builds the helper once and picks a constructor by platform level.
 * SQLiteOpenHelper then calls onCreate, onUpgrade and onOpen as the file is opened. Many tables
 * declare a UNIQUE constraint with ON CONFLICT REPLACE, so inserting a row whose key already
 * exists deletes the old row and inserts the new one.
 */
package vc.k908.drabetro.provider;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.DefaultDatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

/**
 * Single open helper for the database file "vc.k908.drabetro.db" at schema version 62. It creates
 * every table itself and hands open and upgrade events to DatabaseCallbacks.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = DatabaseHelper.class.getSimpleName();
    /**
     * Passed to every DatabaseCallbacks hook; when built through getInstance this is the
     * application context.
     */
    private final Context context;
    /**
     * Its hooks are invoked as follows: onOpen before table creation, onClose after it, onCreate
     * on every open, and onUpgrade on a version change.
     */
    private final DatabaseCallbacks schema;
    /**
     * Shared by every caller of getInstance; it is built on the first call and never reset.
     */
    private static DatabaseHelper sInstance;
    public static DatabaseHelper getInstance(Context context) {
        if(sInstance == null){
            // Stores the application context rather than the caller's, so the cached helper does
            // not keep an Activity or Service alive.
            sInstance = createInstance(context.getApplicationContext());
        }
        return sInstance;
    }
    private static DatabaseHelper createInstance(Context context) {
        // On API 10 and below the plain constructor is used; API 11 and later get the one taking
        // an error handler, because that SQLiteOpenHelper constructor exists only from API 11.
        return (Build.VERSION.SDK_INT < 11)?createLegacyInstance(context):createModernInstance(context);
    }
    private static DatabaseHelper createLegacyInstance(Context context) {
        return new DatabaseHelper(context);
    }
    private DatabaseHelper(Context context) {
        // Version 62 is compared with the version stored in the file: a missing file leads to
        // onCreate, and a lower stored version leads to onUpgrade. The null factory means default
        // cursors.
        super(context, "vc.k908.drabetro.db", null, 62);
        this.context = context;
        schema = new DatabaseCallbacks();
    }
    @TargetApi(11)
    private static DatabaseHelper createModernInstance(Context context) {
        // DefaultDatabaseErrorHandler deletes the database file when SQLite reports it corrupt.
        return new DatabaseHelper(context, new DefaultDatabaseErrorHandler());
    }
    @TargetApi(11)
    private DatabaseHelper(Context context, DatabaseErrorHandler errorHandler) {
        super(context, "vc.k908.drabetro.db", null, 62, errorHandler);
        this.context = context;
        schema = new DatabaseCallbacks();
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The callbacks' onOpen runs before any of these tables exist, so it cannot rely on them.
        schema.onOpen(context, db);
        // Replacing on a duplicate broadcast_id keeps one row per broadcast, and the replacing row
        // gets a new _id. Rows with a null broadcast_id never collide, because SQLite treats nulls
        // as distinct in a unique constraint.
        db.execSQL("CREATE TABLE IF NOT EXISTS broadcast ( _id INTEGER PRIMARY KEY "+
            "AUTOINCREMENT, broadcast_id TEXT, broadcast_name TEXT, broadcast_image TEXT, broadcast_type TEXT"+
            ", subscribers TEXT, subscribers_count INTEGER, date INTEGER "+
            ", CONSTRAINT unique_field unique (broadcast_id) on conflict replace );");
        // There is no unique constraint here, so each insert adds a row even when message_id
        // repeats.
        db.execSQL("CREATE TABLE IF NOT EXISTS broadcast_message ( _id INTEGER PRIMARY KEY "+
            "AUTOINCREMENT, message_id TEXT, text TEXT, date INTEGER, user_id INTEGER, broadcast_id TEXT"+
            ", image_url TEXT, type INTEGER, ad_city TEXT, ad_date INTEGER, ad_id INTEGER, ad_images TEXT"+
            ", ad_name TEXT, ad_price REAL, ad_link TEXT, local_status INTEGER  );");
        db.execSQL("CREATE TABLE IF NOT EXISTS category ( _id INTEGER PRIMARY KEY "+
            "AUTOINCREMENT, title TEXT NOT NULL, categoryId INTEGER NOT NULL, parentId INTEGER NOT"+
            " NULL, hasChildren INTEGER NOT NULL DEFAULT 0, filters TEXT NOT NULL, path TEXT NOT NULL "+
            " );");
        // A second row with the same ttn replaces the first.
        db.execSQL("CREATE TABLE IF NOT EXISTS deal ( _id INTEGER PRIMARY KEY AUTOINCREMENT"+
            ", notification_id TEXT, notification_type TEXT, date INTEGER, package_name TEXT, ttn TEXT"+
            ", service TEXT, city_from TEXT, city_to TEXT, deal_status INTEGER, buyer_id INTEGER, "+
            "seller_id INTEGER, is_read INTEGER, seller_feedback TEXT, seller_feedback_status INTEGER"+
            ", buyer_feedback TEXT, buyer_feedback_status INTEGER, timepoint_sent INTEGER, timepoint_delivered"+
            " INTEGER, timepoint_received INTEGER , CONSTRAINT unique_field unique (ttn) on conflict replace"+
            " );");
        // A row is replaced only when both type and external_id match. For example, the same
        // external_id under two types yields two rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS event ( _id INTEGER PRIMARY KEY AUTOINCREMENT"+
            ", notification_id TEXT NOT NULL, title TEXT NOT NULL, subtitle TEXT NOT NULL, second_subtitle"+
            " TEXT, type TEXT NOT NULL, date INTEGER NOT NULL, status INTEGER NOT NULL, is_need_action"+
            " INTEGER, external_id TEXT NOT NULL, link TEXT, icon TEXT, user_id INTEGER, favourites_name"+
            " TEXT, favourites_price INTEGER, favourites_link TEXT , CONSTRAINT unique_name unique "+
            "(type, external_id) on conflict replace );");
        db.execSQL("CREATE TABLE IF NOT EXISTS favourite_used ( _id INTEGER PRIMARY KEY "+
            "AUTOINCREMENT, used_id INTEGER NOT NULL, title TEXT, price INTEGER DEFAULT 0, is_favourite"+
            " INTEGER NOT NULL DEFAULT 0, user_id INTEGER NOT NULL, favourite_date INTEGER, image_url"+
            " TEXT, image_width INTEGER, image_height INTEGER, color INTEGER, promotion TEXT "+
            ", CONSTRAINT unique_name unique (used_id) on conflict replace );");
        // Each good is kept at most once per user_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS favourites ( _id INTEGER PRIMARY KEY "+
            "AUTOINCREMENT, notification_id TEXT, notification_type TEXT, is_read INTEGER, good_id "+
            "TEXT, date INTEGER, city TEXT, user_id INTEGER, user_name TEXT, user_photo TEXT "+
            ", CONSTRAINT unique_field unique (good_id, user_id) on conflict replace );");
        db.execSQL("CREATE TABLE IF NOT EXISTS filter ( _id INTEGER PRIMARY KEY "+
            "AUTOINCREMENT, key INTEGER NOT NULL, value TEXT NOT NULL, parent_name TEXT NOT NULL, "+
            "parent_id INTEGER NOT NULL , CONSTRAINT unique_field unique (key) on conflict replace "+
            ");");
        db.execSQL("CREATE TABLE IF NOT EXISTS func ( _id INTEGER PRIMARY KEY AUTOINCREMENT"+
            ", status INTEGER NOT NULL, data TEXT NOT NULL, type INTEGER NOT NULL, key TEXT "+
            " );");
        db.execSQL("CREATE TABLE IF NOT EXISTS last_visit ( _id INTEGER PRIMARY KEY "+
            "AUTOINCREMENT, user_id INTEGER, date INTEGER "+
            ", CONSTRAINT unique_field unique (user_id) on conflict replace );");
        // local_status becomes 0 when an insert omits it. An insert without message_id, date,
        // user_id or type fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS message ( _id INTEGER PRIMARY KEY AUTOINCREMENT"+
            ", message_id TEXT NOT NULL, text TEXT, date INTEGER NOT NULL, user_id INTEGER NOT NULL, thread_id"+
            " INTEGER, image_url TEXT, type INTEGER NOT NULL, ad_city TEXT, ad_user_id INTEGER, ad_date"+
            " INTEGER, ad_id INTEGER, ad_images TEXT, ad_name TEXT, ad_price INTEGER, ad_link"+
            " TEXT, local_status INTEGER NOT NULL DEFAULT 0 , CONSTRAINT unique_field unique (message_id)"+
            " on conflict replace );");
        db.execSQL("CREATE TABLE IF NOT EXISTS region ( _id INTEGER PRIMARY KEY AUTOINCREMENT"+
            ", title TEXT NOT NULL, regionId INTEGER NOT NULL  );");
        db.execSQL("CREATE TABLE IF NOT EXISTS reward ( _id INTEGER PRIMARY KEY "+
            "AUTOINCREMENT, reward_id INTEGER NOT NULL, name TEXT NOT NULL, title TEXT NOT NULL"+
            ", description TEXT NOT NULL, photo_mini TEXT NOT NULL  );");
        // Replacement is keyed on the query and category_id pair, so one query saved under two
        // categories yields two rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS search_query ( _id INTEGER PRIMARY KEY "+
            "AUTOINCREMENT, query TEXT, category_name TEXT, category_id INTEGER "+
            ", CONSTRAINT unique_field unique (query,category_id) on conflict replace );");
        db.execSQL("CREATE TABLE IF NOT EXISTS shop_category ( _id INTEGER PRIMARY KEY "+
            "AUTOINCREMENT, category_id INTEGER, name TEXT, parent_id INTEGER, level INTEGER, filters"+
            " TEXT NOT NULL  );");
        db.execSQL("CREATE TABLE IF NOT EXISTS task ( _id INTEGER PRIMARY KEY AUTOINCREMENT"+
            ", type INTEGER, status INTEGER, prefetch_id INTEGER, thread_id INTEGER  );");
        db.execSQL("CREATE TABLE IF NOT EXISTS thread ( _id INTEGER PRIMARY KEY AUTOINCREMENT"+
            ", thread_id INTEGER NOT NULL, message TEXT, message_type INTEGER NOT NULL, user_id INTEGER"+
            ", user_photo TEXT, user_city TEXT, user_name TEXT NOT NULL, date INTEGER NOT NULL, status"+
            " INTEGER NOT NULL, is_need_refetch INTEGER DEFAULT 0 , CONSTRAINT unique_field unique (thread_id)"+
            " on conflict replace );");
        // favourite_date and color are NOT NULL with no default, so an insert without them fails;
        // in favourite_used both may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS used ( _id INTEGER PRIMARY KEY AUTOINCREMENT"+
            ", used_id INTEGER NOT NULL, title TEXT, price INTEGER DEFAULT 0, is_favourite INTEGER NOT NULL"+
            " DEFAULT 0, user_id INTEGER NOT NULL, favourite_date INTEGER NOT NULL, image_url"+
            " TEXT, image_ratio REAL, color INTEGER NOT NULL , CONSTRAINT unique_name unique (used_id)"+
            " on conflict replace );");
        // statistic is stored as a raw BLOB, and is_friendship_declined defaults to 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS user ( _id INTEGER PRIMARY KEY AUTOINCREMENT"+
            ", user_id INTEGER, thread_id INTEGER, name TEXT, link TEXT, big_avatar TEXT, city TEXT"+
            ", city_id INTEGER, phone TEXT, balance REAL, deals_rating INTEGER, deals_count INTEGER"+
            ", opinions INTEGER, positive_seller_count INTEGER, negative_seller_count INTEGER, "+
            "i_am_users_friend INTEGER, user_is_my_friend INTEGER, bad_user INTEGER, confirmed"+
            " INTEGER, is_friendship_declined INTEGER NOT NULL DEFAULT 0, rewards TEXT, statistic"+
            " BLOB , CONSTRAINT unique_field unique (user_id) on conflict replace );");
        // The callbacks' onClose runs once every table exists.
        schema.onClose(context, db);
    }
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // The callbacks' onCreate runs on every open after super.onOpen, including the first open
        // right after onCreate above.
        schema.onCreate(context, db);
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // All upgrade work is left to the callbacks; nothing here drops or recreates tables.
        // SQLiteOpenHelper runs this inside its upgrade transaction.
        schema.onUpgrade(context, db, oldVersion, newVersion);
    }

}
