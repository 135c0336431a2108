/*
 * Represents a category with keywords, name, slug and id, built from a CategoryCursor row or a
 * lookup by id, and passed between Android components as a Parcelable. fromCursor turns the stored
 * comma-separated filter string into the keyword list, and loadById runs the query and hands the
 * first row to fromCursor.
 */
package vc.k908.drabetro.models;

import android.content.ContentResolver;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import vc.k908.drabetro.provider.category.CategoryCursor;
import vc.k908.drabetro.provider.category.CategoryQuery;

public class Category implements Parcelable {

    public ArrayList<String> keywords;
    public String name;
    public String slug;
    public long categoryId;

    public Category(ArrayList<String> keywords, String name, String slug, long categoryId) {
        this.keywords = keywords;
        this.name = name;
        this.slug = slug;
        this.categoryId = categoryId;
    }

    /**
     * Filters "a,b" become keywords [a, b], and null or empty filters give an empty list; copying
     * into a new ArrayList keeps keywords mutable even though asList is fixed-size and emptyList
     * is immutable.
     */
    public static Category fromCursor(CategoryCursor cursor) {
        String categoryFilter = cursor.getFilters();
        final List<String> filterList;
        if (TextUtils.isEmpty(categoryFilter)) {
            filterList = Collections.emptyList();
        } else {
            filterList = Arrays.asList(categoryFilter.split(","));
        }
        return new Category(new ArrayList<String>(filterList), cursor.getTitle(), cursor.getPath(), cursor.getCategoryId());
    }

    /**
     * Returns null when no row matches, after logging the miss through Timber; the cursor is
     * closed on both paths.
     */
    public static Category loadById(ContentResolver contentResolver, Long categoryId) {
        Category category = null;
        CategoryCursor cursor = new CategoryQuery().whereCategoryIdIn(categoryId).query(contentResolver);
        if (cursor.moveToFirst()) {
            category = Category.fromCursor(cursor);
        } else {
            timber.log.Timber.e(new IllegalStateException("Can not find category " + categoryId), "");
        }
        cursor.close();
        return category;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order the Parcel constructor reads them, so a change on one
        // side needs the same change on the other.
        dest.writeStringList(this.keywords);
        dest.writeString(this.name);
        dest.writeString(this.slug);
        dest.writeLong(this.categoryId);
    }

    protected Category(Parcel in) {
        this.keywords = in.createStringArrayList();
        this.name = in.readString();
        this.slug = in.readString();
        this.categoryId = in.readLong();
    }

    public static final Creator<Category> CREATOR = new CategoryCreator();

}
