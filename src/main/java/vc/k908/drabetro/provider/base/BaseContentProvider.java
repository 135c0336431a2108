/*
 * Runs insert, bulk insert, update, delete and query against one SQLite database, asking the
 * subclass through createQueryParams which table and selection a URI maps to. Writes notify the
 * content resolver on the request URI only when a row changed, and query cursors listen on that
 * URI. onCreate must run first, since every operation uses the helper it stores.
 */
package vc.k908.drabetro.provider.base;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.ArrayList;

import vc.k908.drabetro.provider.QueryParams;

/**
 * SQLite-backed provider: the subclass maps each URI to its table through createQueryParams.
 */
public abstract class BaseContentProvider extends ContentProvider {
    /**
     * Names of URI query parameters that query() turns into an SQL LIMIT clause.
     */
    public static final String QUERY_LIMIT = "QUERY_LIMIT";
    public static final String QUERY_OFFSET = "QUERY_OFFSET";

    protected SQLiteOpenHelper mSqLiteOpenHelper;

    protected abstract SQLiteOpenHelper createOpenHelper();

    protected abstract boolean isNotifyEnabled();

    protected abstract QueryParams createQueryParams(Uri uri, String selection, String[] selectionArgs);

    @Override
    public boolean onCreate() {
        // SQLiteOpenHelper opens the database only on the first getWritableDatabase or
        // getReadableDatabase call.
        mSqLiteOpenHelper = createOpenHelper();
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Only the table is used here; the selection and its arguments are null because an insert
        // has no WHERE clause.
        String table = createQueryParams(uri, null, null).table;
        long rowId = mSqLiteOpenHelper.getWritableDatabase().insertOrThrow(table, null, values);
        if (rowId == -1) return null;
        notifyChange(uri);
        return ContentUris.withAppendedId(uri, rowId);
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        String table = createQueryParams(uri, null, null).table;
        SQLiteDatabase db = mSqLiteOpenHelper.getWritableDatabase();
        int res = 0;
        // All rows go in one transaction; db.insert returns -1 for a row it cannot insert, which
        // is skipped rather than counted. With three values where one breaks a constraint, res is
        // 2; an empty array sends no notification.
        db.beginTransaction();
        try {
            for (ContentValues v : values) {
                if (db.insert(table, null, v) != -1) res++;
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        if (res != 0) notifyChange(uri);
        return res;
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        SQLiteDatabase db = mSqLiteOpenHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // The base applyBatch calls this provider's insert, update and delete, so they share
            // this transaction; an exception skips setTransactionSuccessful, and endTransaction
            // rolls every operation back.
            ContentProviderResult[] results = super.applyBatch(operations);
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        QueryParams params = createQueryParams(uri, selection, selectionArgs);
        // The placeholders in params.selection, which the subclass may extend, are bound from the
        // caller's unchanged selectionArgs.
        int res = mSqLiteOpenHelper.getWritableDatabase().update(params.table, values, params.selection, selectionArgs);
        if (res != 0) notifyChange(uri);
        return res;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        QueryParams params = createQueryParams(uri, selection, selectionArgs);
        int res = mSqLiteOpenHelper.getWritableDatabase().delete(params.table, params.selection, selectionArgs);
        if (res != 0) notifyChange(uri);
        return res;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        QueryParams params = createQueryParams(uri, selection, selectionArgs);
        String limit = uri.getQueryParameter(QUERY_LIMIT);
        String offset = uri.getQueryParameter(QUERY_OFFSET);
        // SQLite reads LIMIT as "offset,count": QUERY_OFFSET=40 and QUERY_LIMIT=20 give "40,20",
        // rows 41 to 60. An offset without a limit is ignored.
        if (limit != null && offset != null) limit = offset + "," + limit;
        Cursor res = mSqLiteOpenHelper.getReadableDatabase().query(params.table, projection, params.selection,
                selectionArgs, null, null, sortOrder, limit);
        // Lets notifyChange on this URI reach the cursor's content observers.
        res.setNotificationUri(getContext().getContentResolver(), uri);
        return res;
    }

    private void notifyChange(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }
}
