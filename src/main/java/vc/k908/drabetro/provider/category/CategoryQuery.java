/*
 * Builds a category selection through the inherited BaseSelection builder and runs it against the
 * category URI through a ContentResolver, wrapping the result in a CategoryCursor. The where
 * methods return this so filters can be chained before query is called.
 */
package vc.k908.drabetro.provider.category;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import vc.k908.drabetro.provider.base.BaseSelection;

public class CategoryQuery extends BaseSelection<CategoryQuery> {
    @Override
    protected Uri getContentUri() {
        return CategoryContract.CONTENT_URI;
    }

    public CategoryCursor query(ContentResolver contentResolver, String[] projection) {
        Cursor cursor = contentResolver.query(this.getQueryUri(), projection, this.getSelection(), this.getSelectionArgs(), this.getSortOrder());
        // ContentResolver.query can return null, so null is passed straight through instead of
        // being wrapped.
        return cursor == null ? null : new CategoryCursor(cursor);
    }

    public CategoryCursor query(ContentResolver contentResolver) {
        return this.query(contentResolver, null);
    }

    public CategoryQuery whereCategoryIdIn(long... value) {
        this.addEquals("categoryId", toObjectArray(value));
        return this;
    }

    public CategoryQuery whereParentIdIn(long... value) {
        this.addEquals("parentId", toObjectArray(value));
        return this;
    }
}
