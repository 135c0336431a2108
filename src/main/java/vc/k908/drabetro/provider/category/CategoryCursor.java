/*
 * Wraps a raw Cursor so that each category column is read by name through BaseCursor's typed
 * getters. Each getter turns the nullable wrapper value into a required primitive or string. Every
 * getter here treats a null column as a broken row and throws NullPointerException naming that
 * column instead of returning null. Callers therefore need no null checks, but should read only
 * rows written with every field set. CategoryValues' setters enforce this for the string columns.
 */
package vc.k908.drabetro.provider.category;

import android.database.Cursor;
import vc.k908.drabetro.provider.base.BaseCursor;

public class CategoryCursor extends BaseCursor {
    public CategoryCursor(Cursor cursor) {
        super(cursor);
    }

    public String getTitle() {
        String res = this.getString("title");
        if (res == null) {
            throw new NullPointerException("The value of \'title\' in the database was null, which is not allowed according to the model definition");
        } else {
            return res;
        }
    }

    /**
     * The Long is unboxed only after the null check. Unboxing a null directly would also throw,
     * but without saying which column was missing.
     */
    public long getCategoryId() {
        Long res = this.getLong("categoryId");
        if (res == null) {
            throw new NullPointerException("The value of \'categoryid\' in the database was null, which is not allowed according to the model definition");
        } else {
            return res.longValue();
        }
    }

    public long getParentId() {
        Long res = this.getLong("parentId");
        if (res == null) {
            throw new NullPointerException("The value of \'parentid\' in the database was null, which is not allowed according to the model definition");
        } else {
            return res.longValue();
        }
    }

    /**
     * Only the null case is handled here. The conversion from the stored value to Boolean happens
     * in BaseCursor's getBoolean.
     */
    public boolean hasChildren() {
        Boolean res = this.getBoolean("hasChildren");
        if (res == null) {
            throw new NullPointerException("The value of \'haschildren\' in the database was null, which is not allowed according to the model definition");
        } else {
            return res.booleanValue();
        }
    }

    public String getFilters() {
        String res = this.getString("filters");
        if (res == null) {
            throw new NullPointerException("The value of \'filters\' in the database was null, which is not allowed according to the model definition");
        } else {
            return res;
        }
    }

    public String getPath() {
        String res = this.getString("path");
        if (res == null) {
            throw new NullPointerException("The value of \'path\' in the database was null, which is not allowed according to the model definition");
        } else {
            return res;
        }
    }
}
