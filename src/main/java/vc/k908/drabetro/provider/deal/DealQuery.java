/*
 * Builds a deal selection through BaseSelection and runs it against the deal URI, returning null
 * when the resolver gives no cursor. Unlike the other queries, it takes a Context and fetches its
 * ContentResolver itself.
 */
package vc.k908.drabetro.provider.deal;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import vc.k908.drabetro.provider.base.BaseSelection;

public class DealQuery extends BaseSelection<DealQuery> {
    @Override
    protected Uri getContentUri() {
        return DealContract.CONTENT_URI;
    }

    public DealCursor query(Context context, String[] projection) {
        Cursor cursor = context.getContentResolver().query(this.getQueryUri(), projection, this.getSelection(), this.getSelectionArgs(), this.getSortOrder());
        return cursor == null ? null : new DealCursor(cursor);
    }

    public DealCursor query(Context context) {
        return this.query(context, null);
    }

    /**
     * Strings need no boxing, so the varargs array goes straight to addEquals.
     */
    public DealQuery whereTtnIn(String... value) {
        this.addEquals("ttn", value);
        return this;
    }
}
