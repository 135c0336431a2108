/*
 * Collects category column values in the inherited mContentValues map for writing against the
 * category URI. Each setter writes one column and returns this so calls can be chained. The string
 * setters reject null with IllegalArgumentException at the point of the call, which matches
 * CategoryCursor throwing on any null column when reading.
 */
package vc.k908.drabetro.provider.category;

import android.net.Uri;
import vc.k908.drabetro.provider.base.BaseContentValues;

public class CategoryValues extends BaseContentValues {
    @Override
    public Uri getContentUri() {
        return CategoryContract.CONTENT_URI;
    }

    public CategoryValues setTitle(String title) {
        if (title == null) {
            throw new IllegalArgumentException("title must not be null");
        } else {
            // Calling a setter twice keeps only the last value, because ContentValues.put replaces
            // an existing key.
            this.mContentValues.put("title", title);
            return this;
        }
    }

    public CategoryValues setCategoryId(long categoryId) {
        // The primitive long is boxed for ContentValues.put, and no range check is made, so 0 or a
        // negative id is stored as given.
        this.mContentValues.put("categoryId", Long.valueOf(categoryId));
        return this;
    }

    public CategoryValues setParentId(long parentId) {
        this.mContentValues.put("parentId", Long.valueOf(parentId));
        return this;
    }

    public CategoryValues setHasChildren(boolean hasChildren) {
        this.mContentValues.put("hasChildren", Boolean.valueOf(hasChildren));
        return this;
    }

    public CategoryValues setFilters(String filters) {
        if (filters == null) {
            throw new IllegalArgumentException("filters must not be null");
        } else {
            this.mContentValues.put("filters", filters);
            return this;
        }
    }

    public CategoryValues setPath(String path) {
        if (path == null) {
            throw new IllegalArgumentException("path must not be null");
        } else {
            this.mContentValues.put("path", path);
            return this;
        }
    }
}
