package vc.k908.drabetro.data.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A shop category shown as a catalog tab or header entry: its name and id.
 */
public class CatalogCategory implements Parcelable {
    public String name;
    public int id;
    /** The same value as {@link #id}; some callers read it under this name. */
    public int categoryId;

    public CatalogCategory(String name, int id) {
        this.name = name;
        this.id = id;
        this.categoryId = id;
    }

    protected CatalogCategory(Parcel in) {
        this(in.readString(), in.readInt());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(id);
    }

    public static final Parcelable.Creator<CatalogCategory> CREATOR = new CatalogCategoryCreator();
}
