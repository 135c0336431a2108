package vc.k908.drabetro.provider.base;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

/**
 * Column values for one table row, inserted through the ContentResolver.
 */
public abstract class BaseContentValues {
    protected final ContentValues mContentValues = new ContentValues();

    public abstract Uri getContentUri();

    public ContentValues build() {
        return mContentValues;
    }

    /** The same values as {@link #build()}, under the name some callers use. */
    public ContentValues values() {
        return build();
    }

    public Uri insert(ContentResolver contentResolver) {
        return contentResolver.insert(getContentUri(), mContentValues);
    }

    public Uri insert(Context context) {
        return insert(context.getContentResolver());
    }
}
