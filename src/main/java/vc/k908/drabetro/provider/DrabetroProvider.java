/*
 * Maps content URIs under the authority vc.k908.drabetro onto the app's SQLite tables for a base
 * provider class that performs the reads and writes. A static UriMatcher gives each table two
 * codes, an even one for the whole table and the next odd one for a single row by numeric _id;
 * getType and createQueryParams both switch on these codes. createQueryParams turns a URI into a
 * table name plus a WHERE clause, folding a row id from the path into the caller's selection. The
 * insert, bulkInsert, update, delete and query overrides pass straight to the base class, and the
 * database comes from the DatabaseHelper singleton.
 */
package vc.k908.drabetro.provider;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import vc.k908.drabetro.provider.base.BaseContentProvider;

/**
 * Content provider over the app's SQLite tables, each addressed by one pair of URIs under the
 * authority "vc.k908.drabetro".
 */
public class DrabetroProvider extends BaseContentProvider {

    /**
     * Built once in the static block; with UriMatcher.NO_MATCH any unregistered URI, such as the
     * bare authority, matches as -1 and falls to the default branches of both switches.
     */
    private static final UriMatcher URI_MATCHER;
    private static final String TAG = DrabetroProvider.class.getSimpleName();

    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI("vc.k908.drabetro", "broadcast", 0);
        URI_MATCHER.addURI("vc.k908.drabetro", "broadcast/#", 1);
        URI_MATCHER.addURI("vc.k908.drabetro", "broadcast_message", 2);
        URI_MATCHER.addURI("vc.k908.drabetro", "broadcast_message/#", 3);
        URI_MATCHER.addURI("vc.k908.drabetro", "category", 4);
        URI_MATCHER.addURI("vc.k908.drabetro", "category/#", 5);
        URI_MATCHER.addURI("vc.k908.drabetro", "deal", 6);
        URI_MATCHER.addURI("vc.k908.drabetro", "deal/#", 7);
        URI_MATCHER.addURI("vc.k908.drabetro", "event", 8);
        URI_MATCHER.addURI("vc.k908.drabetro", "event/#", 9);
        URI_MATCHER.addURI("vc.k908.drabetro", "favourite_used", 10);
        URI_MATCHER.addURI("vc.k908.drabetro", "favourite_used/#", 11);
        URI_MATCHER.addURI("vc.k908.drabetro", "favourites", 12);
        URI_MATCHER.addURI("vc.k908.drabetro", "favourites/#", 13);
        URI_MATCHER.addURI("vc.k908.drabetro", "filter", 14);
        URI_MATCHER.addURI("vc.k908.drabetro", "filter/#", 15);
        URI_MATCHER.addURI("vc.k908.drabetro", "func", 16);
        URI_MATCHER.addURI("vc.k908.drabetro", "func/#", 17);
        URI_MATCHER.addURI("vc.k908.drabetro", "last_visit", 18);
        URI_MATCHER.addURI("vc.k908.drabetro", "last_visit/#", 19);
        URI_MATCHER.addURI("vc.k908.drabetro", "message", 20);
        URI_MATCHER.addURI("vc.k908.drabetro", "message/#", 21);
        URI_MATCHER.addURI("vc.k908.drabetro", "region", 22);
        URI_MATCHER.addURI("vc.k908.drabetro", "region/#", 23);
        URI_MATCHER.addURI("vc.k908.drabetro", "reward", 24);
        URI_MATCHER.addURI("vc.k908.drabetro", "reward/#", 25);
        URI_MATCHER.addURI("vc.k908.drabetro", "search_query", 26);
        URI_MATCHER.addURI("vc.k908.drabetro", "search_query/#", 27);
        URI_MATCHER.addURI("vc.k908.drabetro", "shop_category", 28);
        URI_MATCHER.addURI("vc.k908.drabetro", "shop_category/#", 29);
        URI_MATCHER.addURI("vc.k908.drabetro", "task", 30);
        URI_MATCHER.addURI("vc.k908.drabetro", "task/#", 31);
        URI_MATCHER.addURI("vc.k908.drabetro", "thread", 32);
        URI_MATCHER.addURI("vc.k908.drabetro", "thread/#", 33);
        URI_MATCHER.addURI("vc.k908.drabetro", "used", 34);
        URI_MATCHER.addURI("vc.k908.drabetro", "used/#", 35);
        URI_MATCHER.addURI("vc.k908.drabetro", "user", 36);
        URI_MATCHER.addURI("vc.k908.drabetro", "user/#", 37);
    }

    @Override
    protected SQLiteOpenHelper createOpenHelper() {
        // Returns the helper from DatabaseHelper.getInstance, the same call
        // DatabaseCallbacks.deleteDatabase uses when it closes the helper before deleting the
        // file.
        return DatabaseHelper.getInstance(getContext());
    }

    @Override
    protected boolean isNotifyEnabled() {
        // Reports false to the base class for every URI; what that flag switches off is decided in
        // BaseContentProvider.
        return false;
    }

    @Override
    public String getType(Uri uri) {
        // Even codes give a dir type and odd codes an item type; for example user/7 matches 37 and
        // yields vnd.android.cursor.item/user.
        String type;
        switch (URI_MATCHER.match(uri)) {
            case 0:
                type = "vnd.android.cursor.dir/broadcast";
                break;
            case 1:
                type = "vnd.android.cursor.item/broadcast";
                break;
            case 2:
                type = "vnd.android.cursor.dir/broadcast_message";
                break;
            case 3:
                type = "vnd.android.cursor.item/broadcast_message";
                break;
            case 4:
                type = "vnd.android.cursor.dir/category";
                break;
            case 5:
                type = "vnd.android.cursor.item/category";
                break;
            case 6:
                type = "vnd.android.cursor.dir/deal";
                break;
            case 7:
                type = "vnd.android.cursor.item/deal";
                break;
            case 8:
                type = "vnd.android.cursor.dir/event";
                break;
            case 9:
                type = "vnd.android.cursor.item/event";
                break;
            case 10:
                type = "vnd.android.cursor.dir/favourite_used";
                break;
            case 11:
                type = "vnd.android.cursor.item/favourite_used";
                break;
            case 12:
                type = "vnd.android.cursor.dir/favourites";
                break;
            case 13:
                type = "vnd.android.cursor.item/favourites";
                break;
            case 14:
                type = "vnd.android.cursor.dir/filter";
                break;
            case 15:
                type = "vnd.android.cursor.item/filter";
                break;
            case 16:
                type = "vnd.android.cursor.dir/func";
                break;
            case 17:
                type = "vnd.android.cursor.item/func";
                break;
            case 18:
                type = "vnd.android.cursor.dir/last_visit";
                break;
            case 19:
                type = "vnd.android.cursor.item/last_visit";
                break;
            case 20:
                type = "vnd.android.cursor.dir/message";
                break;
            case 21:
                type = "vnd.android.cursor.item/message";
                break;
            case 22:
                type = "vnd.android.cursor.dir/region";
                break;
            case 23:
                type = "vnd.android.cursor.item/region";
                break;
            case 24:
                type = "vnd.android.cursor.dir/reward";
                break;
            case 25:
                type = "vnd.android.cursor.item/reward";
                break;
            case 26:
                type = "vnd.android.cursor.dir/search_query";
                break;
            case 27:
                type = "vnd.android.cursor.item/search_query";
                break;
            case 28:
                type = "vnd.android.cursor.dir/shop_category";
                break;
            case 29:
                type = "vnd.android.cursor.item/shop_category";
                break;
            case 30:
                type = "vnd.android.cursor.dir/task";
                break;
            case 31:
                type = "vnd.android.cursor.item/task";
                break;
            case 32:
                type = "vnd.android.cursor.dir/thread";
                break;
            case 33:
                type = "vnd.android.cursor.item/thread";
                break;
            case 34:
                type = "vnd.android.cursor.dir/used";
                break;
            case 35:
                type = "vnd.android.cursor.item/used";
                break;
            case 36:
                type = "vnd.android.cursor.dir/user";
                break;
            case 37:
                type = "vnd.android.cursor.item/user";
                break;
            default:
                // An unmatched URI yields null here, whereas createQueryParams throws for the same
                // URI.
                type = null;
                break;
        }
        return type;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // This and the other data operations below add nothing of their own and defer unchanged to
        // BaseContentProvider.
        return super.insert(uri, values);
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        return super.bulkInsert(uri, values);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return super.update(uri, values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return super.delete(uri, selection, selectionArgs);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return super.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    protected QueryParams createQueryParams(Uri uri, String selection, String[] selectionArgs) {
        // Works in two passes over one match code: the first switch picks the table, the second
        // decides whether the URI names a single row.
        QueryParams params = new QueryParams();
        // Stays null for table URIs, which lets the caller's selection pass through untouched at
        // the end.
        String id = null;
        int match = URI_MATCHER.match(uri);
        switch (match) {
            // Both codes of a pair share one branch, so a table URI and a row URI reach the same
            // table. In every branch table and baseTable hold the same name, idColumn is _id, and
            // qualifiedIdColumn is the table name and _id joined by a dot.
            case 0:
            case 1:
                params.table = "broadcast";
                params.idColumn = "_id";
                params.baseTable = "broadcast";
                params.qualifiedIdColumn = "broadcast._id";
                break;
            case 2:
            case 3:
                params.table = "broadcast_message";
                params.idColumn = "_id";
                params.baseTable = "broadcast_message";
                params.qualifiedIdColumn = "broadcast_message._id";
                break;
            case 4:
            case 5:
                params.table = "category";
                params.idColumn = "_id";
                params.baseTable = "category";
                params.qualifiedIdColumn = "category._id";
                break;
            case 6:
            case 7:
                params.table = "deal";
                params.idColumn = "_id";
                params.baseTable = "deal";
                params.qualifiedIdColumn = "deal._id";
                break;
            case 8:
            case 9:
                params.table = "event";
                params.idColumn = "_id";
                params.baseTable = "event";
                params.qualifiedIdColumn = "event._id";
                break;
            case 10:
            case 11:
                params.table = "favourite_used";
                params.idColumn = "_id";
                params.baseTable = "favourite_used";
                params.qualifiedIdColumn = "favourite_used._id";
                break;
            case 12:
            case 13:
                params.table = "favourites";
                params.idColumn = "_id";
                params.baseTable = "favourites";
                params.qualifiedIdColumn = "favourites._id";
                break;
            case 14:
            case 15:
                params.table = "filter";
                params.idColumn = "_id";
                params.baseTable = "filter";
                params.qualifiedIdColumn = "filter._id";
                break;
            case 16:
            case 17:
                params.table = "func";
                params.idColumn = "_id";
                params.baseTable = "func";
                params.qualifiedIdColumn = "func._id";
                break;
            case 18:
            case 19:
                params.table = "last_visit";
                params.idColumn = "_id";
                params.baseTable = "last_visit";
                params.qualifiedIdColumn = "last_visit._id";
                break;
            case 20:
            case 21:
                params.table = "message";
                params.idColumn = "_id";
                params.baseTable = "message";
                params.qualifiedIdColumn = "message._id";
                break;
            case 22:
            case 23:
                params.table = "region";
                params.idColumn = "_id";
                params.baseTable = "region";
                params.qualifiedIdColumn = "region._id";
                break;
            case 24:
            case 25:
                params.table = "reward";
                params.idColumn = "_id";
                params.baseTable = "reward";
                params.qualifiedIdColumn = "reward._id";
                break;
            case 26:
            case 27:
                params.table = "search_query";
                params.idColumn = "_id";
                params.baseTable = "search_query";
                params.qualifiedIdColumn = "search_query._id";
                break;
            case 28:
            case 29:
                params.table = "shop_category";
                params.idColumn = "_id";
                params.baseTable = "shop_category";
                params.qualifiedIdColumn = "shop_category._id";
                break;
            case 30:
            case 31:
                params.table = "task";
                params.idColumn = "_id";
                params.baseTable = "task";
                params.qualifiedIdColumn = "task._id";
                break;
            case 32:
            case 33:
                params.table = "thread";
                params.idColumn = "_id";
                params.baseTable = "thread";
                params.qualifiedIdColumn = "thread._id";
                break;
            case 34:
            case 35:
                params.table = "used";
                params.idColumn = "_id";
                params.baseTable = "used";
                params.qualifiedIdColumn = "used._id";
                break;
            case 36:
            case 37:
                params.table = "user";
                params.idColumn = "_id";
                params.baseTable = "user";
                params.qualifiedIdColumn = "user._id";
                break;
            default:
                // An unregistered path gives any caller of this method an IllegalArgumentException
                // instead of parameters.
                throw new IllegalArgumentException("The uri '" + uri + "' is not supported by this ContentProvider");
        }
        switch (match) {
            // Only the odd codes, the ones registered with '#', carry a row id.
            case 1:
            case 3:
            case 5:
            case 7:
            case 9:
            case 11:
            case 13:
            case 15:
            case 17:
            case 19:
            case 21:
            case 23:
            case 25:
            case 27:
            case 29:
            case 31:
            case 33:
            case 35:
            case 37:
                // The last path segment is the digit run the '#' pattern matched, for example "42"
                // for message/42.
                id = uri.getLastPathSegment();
                break;
            default:
                break;
        }
        if (id != null) {
            // The id test is ANDed with the caller's selection, which is wrapped in parentheses so
            // its own OR terms cannot escape the id limit. For message/42 with selection "type=1
            // or type=2" the result is message._id=42 and (type=1 or type=2); without the
            // parentheses, every type 2 row of any id would also match.
            if (selection != null) {
                params.selection = params.table + "." + params.idColumn + "=" + id + " and (" + selection + ")";
            } else {
                // With no caller selection the id test alone becomes the clause, for example
                // thread._id=5 for thread/5.
                params.selection = params.table + "." + params.idColumn + "=" + id;
            }
        } else {
            // For table URIs the selection is copied as given, null included, with no id
            // restriction added.
            params.selection = selection;
        }
        return params;
    }
}
