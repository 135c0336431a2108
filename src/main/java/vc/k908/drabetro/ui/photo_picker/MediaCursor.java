/*
 * Typed reader over a MediaStore images cursor, where each getter reads one column of the current
 * row. Getters that look up indexes with getColumnIndexOrThrow throw IllegalArgumentException when
 * the query did not include that column.
 */
package vc.k908.drabetro.ui.photo_picker;

import android.database.Cursor;
import android.provider.MediaStore;

import vc.k908.drabetro.provider.base.BaseCursor;

public class MediaCursor extends BaseCursor {

    public MediaCursor(Cursor c) {
        super(c);
    }


    public int getId() {
        return this.getInt(this.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
    }

    public int getBucketId() {
        return this.getInt(this.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
    }

    public String getBucketName() {
        // Passes the column name itself to the base cursor's getString(String), unlike the index
        // lookups around it.
        return this.getString(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
    }

    public String getPath() {
        return this.getString(MediaStore.Images.Media.DATA);
    }

    public long getDateTaken() {
        return this.getLong(this.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN));
    }

    public int getOrientation() {
        return this.getInt(this.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION));
    }
}
