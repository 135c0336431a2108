/*
 * Builds an event selection through BaseSelection and runs it against the event URI via a
 * ContentResolver. A non-null result is wrapped in EventCursor, and null is returned when the
 * resolver gives none. Each where method adds one column filter and returns this for chaining. The
 * filterable columns are all ones that EventCursor treats as required.
 */
package vc.k908.drabetro.provider.event;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import vc.k908.drabetro.provider.base.BaseSelection;

public class EventQuery extends BaseSelection<EventQuery> {
    @Override
    protected Uri getContentUri() {
        return EventContract.CONTENT_URI;
    }

    public EventCursor query(ContentResolver contentResolver, String[] projection) {
        Cursor cursor = contentResolver.query(this.getQueryUri(), projection, this.getSelection(), this.getSelectionArgs(), this.getSortOrder());
        return cursor == null ? null : new EventCursor(cursor);
    }

    public EventCursor query(ContentResolver contentResolver) {
        return this.query(contentResolver, null);
    }

    public EventQuery whereNotificationIdIn(String... value) {
        this.addEquals("notification_id", value);
        return this;
    }

    public EventQuery whereTypeIn(String... value) {
        this.addEquals("type", value);
        return this;
    }

    /**
     * status values are primitive ints, so they are boxed through toObjectArray. The String
     * filters pass their arrays as they are.
     */
    public EventQuery whereStatusIn(int... value) {
        this.addEquals("status", toObjectArray(value));
        return this;
    }

    public EventQuery whereExternalIdIn(String... value) {
        this.addEquals("external_id", value);
        return this;
    }
}
