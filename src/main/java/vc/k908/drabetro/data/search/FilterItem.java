package vc.k908.drabetro.data.search;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Имя и значение фильтра
 */
public class FilterItem implements Parcelable {

    private FilterItem() {}

    public FilterItem(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public String name;
    public int count;

    public static final FilterItem EMPTY = new FilterItem();

    @Override public String toString() {
        return name;
    }

    @Override public boolean equals(Object obj) {
        if (obj == this) return true;

        if (obj instanceof FilterItem) {
            FilterItem other = (FilterItem) obj;
            return this.count == other.count;
        }

        return super.equals(obj);
    }

    /* parcelable api */

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.count);
    }

    protected FilterItem(Parcel in) {
        this.name = in.readString();
        this.count = in.readInt();
    }

    public static final Parcelable.Creator<FilterItem> CREATOR = new FilterItemCreator();
}
