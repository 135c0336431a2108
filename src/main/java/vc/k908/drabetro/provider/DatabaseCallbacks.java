/*
 * Holds the SQLite lifecycle hooks for the app database; only the upgrade hook and the static
 * delete routine do any work, while the create, open and close hooks are empty. On an upgrade it
 * clears the preference store, drops eighteen tables and recreates the same eighteen, so no local
 * data survives a schema change. The table definitions set the replace-on-conflict keys that
 * decide whether saving an existing record overwrites it or adds a row. deleteDatabase reaches the
 * shared DatabaseHelper through the application context, so it needs no DatabaseCallbacks
 * instance.
 */
package vc.k908.drabetro.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.data.prefs.PrefsStore;

import timber.log.Timber;

public class DatabaseCallbacks {

    public void onCreate(Context context, SQLiteDatabase db) {

    }

    public void onOpen(Context context, SQLiteDatabase db) {

    }

    public void onClose(Context context, SQLiteDatabase db) {

    }

    private static final String TAG = DatabaseCallbacks.class.getSimpleName();

    // Drops every table and recreates the whole schema from scratch.
    public void onUpgrade(Context context, SQLiteDatabase db, int oldVersion, int newVersion) {
        // oldVersion and newVersion are never read, so every version step, large or small, runs
        // the same full wipe and rebuild.
        Timber.e("UPGRADE");
        // Preferences are cleared before any table is touched, so stored settings are reset
        // together with the data; what the true argument selects is decided inside PrefsStore.
        PrefsStore.getInstance().clear(true);

        // Each drop uses IF EXISTS, so an upgrade from a schema that lacks some of these tables
        // still runs to the end instead of failing on the first absent one.
        db.execSQL("DROP TABLE IF EXISTS thread");
        db.execSQL("DROP TABLE IF EXISTS message");
        db.execSQL("DROP TABLE IF EXISTS user");
        db.execSQL("DROP TABLE IF EXISTS event");
        db.execSQL("DROP TABLE IF EXISTS deal");
        db.execSQL("DROP TABLE IF EXISTS favourites");
        db.execSQL("DROP TABLE IF EXISTS broadcast");
        db.execSQL("DROP TABLE IF EXISTS broadcast_message");
        db.execSQL("DROP TABLE IF EXISTS task");
        db.execSQL("DROP TABLE IF EXISTS last_visit");
        db.execSQL("DROP TABLE IF EXISTS search_query");
        db.execSQL("DROP TABLE IF EXISTS favourite_used");
        db.execSQL("DROP TABLE IF EXISTS shop_category");
        db.execSQL("DROP TABLE IF EXISTS filter");
        db.execSQL("DROP TABLE IF EXISTS func");
        db.execSQL("DROP TABLE IF EXISTS category");
        db.execSQL("DROP TABLE IF EXISTS region");
        db.execSQL("DROP TABLE IF EXISTS reward");


        // Every table is dropped above before the creates run, so IF NOT EXISTS never finds an old
        // table here and each create yields the new layout. In message the unique message_id with
        // ON CONFLICT REPLACE means that inserting a row whose message_id already exists deletes
        // the old row and stores the new one: two inserts with message_id "a" leave one row, which
        // gets its own _id unless the insert supplies one. local_status becomes 0 when an insert
        // omits it.
        db.execSQL("CREATE TABLE IF NOT EXISTS message ( _id INTEGER PRIMARY KEY AUTOINCREMENT, message_id TEXT NOT NULL, text TEXT, date INTEGER NOT NULL, user_id INTEGER NOT NULL, thread_id INTEGER, image_url TEXT, type INTEGER NOT NULL, ad_city TEXT, ad_user_id INTEGER, ad_date INTEGER, ad_id INTEGER, ad_images TEXT, ad_name TEXT, ad_price INTEGER, ad_link TEXT, local_status INTEGER NOT NULL DEFAULT 0 , CONSTRAINT unique_field unique (message_id) on conflict replace );");

        // thread is keyed by thread_id in the same way, so saving a thread again replaces it;
        // is_need_refetch starts at 0 when not given.
        db.execSQL("CREATE TABLE IF NOT EXISTS thread ( _id INTEGER PRIMARY KEY AUTOINCREMENT, thread_id INTEGER NOT NULL, message TEXT, message_type INTEGER NOT NULL, user_id INTEGER, user_photo TEXT, user_city TEXT, user_name TEXT NOT NULL, date INTEGER NOT NULL, status INTEGER NOT NULL, is_need_refetch INTEGER DEFAULT 0 , CONSTRAINT unique_field unique (thread_id) on conflict replace );");

        // user replaces on user_id, but user_id may be NULL and SQLite treats NULLs as distinct
        // under UNIQUE, so rows without a user_id never replace each other.
        db.execSQL("CREATE TABLE IF NOT EXISTS user ( _id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, thread_id INTEGER, name TEXT, link TEXT, big_avatar TEXT, city TEXT, city_id INTEGER, phone TEXT, balance REAL, deals_rating INTEGER, deals_count INTEGER, opinions INTEGER, positive_seller_count INTEGER, negative_seller_count INTEGER, i_am_users_friend INTEGER, user_is_my_friend INTEGER, bad_user INTEGER, confirmed INTEGER, is_friendship_declined INTEGER NOT NULL DEFAULT 0, rewards TEXT, statistic BLOB , CONSTRAINT unique_field unique (user_id) on conflict replace );");

        // event is unique on the pair (type, external_id): the same external_id under two types
        // gives two rows, while repeating both values replaces the first row.
        db.execSQL("CREATE TABLE IF NOT EXISTS event ( _id INTEGER PRIMARY KEY AUTOINCREMENT, notification_id TEXT NOT NULL, title TEXT NOT NULL, subtitle TEXT NOT NULL, second_subtitle TEXT, type TEXT NOT NULL, date INTEGER NOT NULL, status INTEGER NOT NULL, is_need_action INTEGER, external_id TEXT NOT NULL, link TEXT, icon TEXT, user_id INTEGER, favourites_name TEXT, favourites_price INTEGER, favourites_link TEXT , CONSTRAINT unique_name unique (type, external_id) on conflict replace );");

        // deal replaces on ttn alone; because ttn may be NULL, deals without one are all kept.
        db.execSQL("CREATE TABLE IF NOT EXISTS deal ( _id INTEGER PRIMARY KEY AUTOINCREMENT, notification_id TEXT, notification_type TEXT, date INTEGER, package_name TEXT, ttn TEXT, service TEXT, city_from TEXT, city_to TEXT, deal_status INTEGER, buyer_id INTEGER, seller_id INTEGER, is_read INTEGER, seller_feedback TEXT, seller_feedback_status INTEGER, buyer_feedback TEXT, buyer_feedback_status INTEGER, timepoint_sent INTEGER, timepoint_delivered INTEGER, timepoint_received INTEGER , CONSTRAINT unique_field unique (ttn) on conflict replace );");

        // favourites replaces on the pair (good_id, user_id), so one user can hold many goods but
        // each good only once.
        db.execSQL("CREATE TABLE IF NOT EXISTS favourites ( _id INTEGER PRIMARY KEY AUTOINCREMENT, notification_id TEXT, notification_type TEXT, is_read INTEGER, good_id TEXT, date INTEGER, city TEXT, user_id INTEGER, user_name TEXT, user_photo TEXT , CONSTRAINT unique_field unique (good_id, user_id) on conflict replace );");

        db.execSQL("CREATE TABLE IF NOT EXISTS broadcast ( _id INTEGER PRIMARY KEY AUTOINCREMENT, broadcast_id TEXT, broadcast_name TEXT, broadcast_image TEXT, broadcast_type TEXT, subscribers TEXT, subscribers_count INTEGER, date INTEGER , CONSTRAINT unique_field unique (broadcast_id) on conflict replace );");

        // broadcast_message has no unique constraint, so inserting the same message_id twice
        // stores two rows, unlike the message table above.
        db.execSQL("CREATE TABLE IF NOT EXISTS broadcast_message ( _id INTEGER PRIMARY KEY AUTOINCREMENT, message_id TEXT, text TEXT, date INTEGER, user_id INTEGER, broadcast_id TEXT, image_url TEXT, type INTEGER, ad_city TEXT, ad_date INTEGER, ad_id INTEGER, ad_images TEXT, ad_name TEXT, ad_price REAL, ad_link TEXT, local_status INTEGER  );");


        // TASKS

        db.execSQL("CREATE TABLE IF NOT EXISTS task ( _id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, status INTEGER, prefetch_id INTEGER, thread_id INTEGER  );");

        // last_visit keeps at most one row per non-null user_id, since a new row for that user
        // replaces the old one.
        db.execSQL("CREATE TABLE IF NOT EXISTS last_visit ( _id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, date INTEGER , CONSTRAINT unique_field unique (user_id) on conflict replace );");

        // search_query replaces on (query, category_id), so repeating a search in the same
        // category keeps a single row while the same text in another category adds one.
        db.execSQL("CREATE TABLE IF NOT EXISTS search_query ( _id INTEGER PRIMARY KEY AUTOINCREMENT, query TEXT, category_name TEXT, category_id INTEGER , CONSTRAINT unique_field unique (query,category_id) on conflict replace );");

        // favourite_used replaces on used_id; price and is_favourite default to 0 when an insert
        // leaves them out.
        db.execSQL("CREATE TABLE IF NOT EXISTS favourite_used ( _id INTEGER PRIMARY KEY AUTOINCREMENT, used_id INTEGER NOT NULL, title TEXT, price INTEGER DEFAULT 0, is_favourite INTEGER NOT NULL DEFAULT 0, user_id INTEGER NOT NULL, favourite_date INTEGER, image_url TEXT, image_width INTEGER, image_height INTEGER, color INTEGER, promotion TEXT , CONSTRAINT unique_name unique (used_id) on conflict replace );");

        // shop_category, like func, category, region and reward below, has no unique constraint,
        // so repeated inserts add rows rather than replace them.
        db.execSQL("CREATE TABLE IF NOT EXISTS shop_category ( _id INTEGER PRIMARY KEY AUTOINCREMENT, category_id INTEGER, name TEXT, parent_id INTEGER, level INTEGER, filters TEXT NOT NULL  );");

        // filter replaces on key, and every column is NOT NULL, so an insert missing value,
        // parent_name or parent_id fails instead of storing a partial row.
        db.execSQL("CREATE TABLE IF NOT EXISTS filter ( _id INTEGER PRIMARY KEY AUTOINCREMENT, key INTEGER NOT NULL, value TEXT NOT NULL, parent_name TEXT NOT NULL, parent_id INTEGER NOT NULL , CONSTRAINT unique_field unique (key) on conflict replace );");

        db.execSQL("CREATE TABLE IF NOT EXISTS func ( _id INTEGER PRIMARY KEY AUTOINCREMENT, status INTEGER NOT NULL, data TEXT NOT NULL, type INTEGER NOT NULL, key TEXT  );");

        // category uses camelCase column names (categoryId, parentId, hasChildren) where
        // shop_category uses snake_case, so queries must spell columns as each table defines them.
        db.execSQL("CREATE TABLE IF NOT EXISTS category ( _id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT NOT NULL, categoryId INTEGER NOT NULL, parentId INTEGER NOT NULL, hasChildren INTEGER NOT NULL DEFAULT 0, filters TEXT NOT NULL, path TEXT NOT NULL  );");

        db.execSQL("CREATE TABLE IF NOT EXISTS region ( _id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT NOT NULL, regionId INTEGER NOT NULL  );");

        db.execSQL("CREATE TABLE IF NOT EXISTS reward ( _id INTEGER PRIMARY KEY AUTOINCREMENT, reward_id INTEGER NOT NULL, name TEXT NOT NULL, title TEXT NOT NULL, description TEXT NOT NULL, photo_mini TEXT NOT NULL  );");
    }

    public static void deleteDatabase() {
        // Takes the application context from DrabetroApp, which is why this can be called from
        // anywhere without a Context argument.
        Context context = DrabetroApp.getAppContext();
        // The helper is closed before the file is removed so no connection it holds stays open on
        // the file being deleted.
        DatabaseHelper.getInstance(context).close();
        // deleteDatabase returns false when nothing was removed; that result is only logged below,
        // never thrown or returned.
        final boolean isDatabaseFileDeleted = context.deleteDatabase("vc.k908.drabetro.db");

        Timber.w("DB deletion - %b", isDatabaseFileDeleted);
    }
}
