package vc.k908.drabetro.provider.thread;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import vc.k908.drabetro.provider.base.BaseSelection;

@SuppressWarnings({"UnusedDeclaration", "Recycle"})
/**
 * Chats with users
 */
public class ThreadSelection extends BaseSelection<ThreadSelection> {
    @Override
    protected Uri getContentUri() {
        return ThreadColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code ThreadCursor} object, which is positioned before the first entry, or null.
     */
    public ThreadCursor query(ContentResolver contentResolver, String[] projection) {
        // A null cursor from the resolver is returned as null, so callers must check before
        // iterating. The Recycle lint check is suppressed on this class, so nothing flags a cursor
        // left open.
        Cursor cursor = contentResolver.query(getQueryUri(), projection, getSelection(), getSelectionArgs(), getSortOrder());
        if (cursor == null) {
            return null;
        } else {
            return new ThreadCursor(cursor);
        }
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @return A {@code ThreadCursor} object, which is positioned before the first entry, or null.
     */
    public ThreadCursor query(ContentResolver contentResolver) {
        // A null projection requests every column.
        return query(contentResolver, null);
    }

    /**
     * Equivalent of calling {@code addEquals(Columns, pks)}.
     */
    public ThreadSelection whereThreadIdIn(long... threadIds) {
        // Primitive varargs go through joinValues before whereIn. UserSelection.whereUserIdIn
        // passes its boxed array straight to whereIn.
        addEquals(ThreadColumns.THREAD_ID, toObjectArray(threadIds));
        return this;
    }

    /**
     * Equivalent of calling {@code addEquals(Columns, pks)}.
     */
    public ThreadSelection whereStatusIn(int... statuses) {
        addEquals(ThreadColumns.STATUS, toObjectArray(statuses));
        return this;
    }
}
