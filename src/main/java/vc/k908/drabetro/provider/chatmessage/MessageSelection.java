package vc.k908.drabetro.provider.chatmessage;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import vc.k908.drabetro.provider.base.BaseSelection;

/**
 * Selection for the {@code message} table.
 */
@SuppressWarnings("unused")
public class MessageSelection extends BaseSelection<MessageSelection> {
    @Override
    protected Uri getContentUri() {
        return MessageColumns.contentUri;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, in which case <b>do not</b> use the getters.
     * @return A {@code MessageCursor} object, which is positioned before the first entry. Note that {@code null} will be returned if the underlying content provider returns {@code null}, or if it crashes.
     */
    public MessageCursor query(ContentResolver contentResolver, String[] projection) {
        // The where clause, its arguments and the order come from the calls made on this selection
        // before query.
        Cursor cursor = contentResolver.query(getQueryUri(),
                projection,
                getSelection(),
                getSelectionArgs(),
                getSortOrder());
        // A null cursor from the resolver is passed through, so callers must check before using or
        // closing the result.
        if (cursor == null) {
            return null;
        }
        return new MessageCursor(cursor);
    }

    public MessageCursor query(ContentResolver contentResolver) {
        return query(contentResolver, null);
    }

    public MessageSelection whereMessageId(String... value) {
        // Several ids match a row holding any of them.
        addEquals(MessageColumns.projection[1], value);
        return this;
    }

    public MessageSelection orderByMessageId() {
        // false is the flag that orderById in SearchQuerySelection forwards as desc, so this sorts
        // ascending.
        orderBy(MessageColumns.projection[1], false);
        return this;
    }

    public MessageSelection whereThreadId(Long... value) {
        addEquals(MessageColumns.projection[5], value);
        return this;
    }
}
