/*
 * Identifies a region by numeric id and name, with EMPTY as a shared instance that has id 0 and no
 * name. Equality uses only regionId, so two regions with the same id but different names are
 * equal.
 */
package vc.k908.drabetro.data.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Region implements Parcelable {

    public static final Region EMPTY = new Region();

    @SerializedName("region_id")
    public int regionId;
    @SerializedName("region")
    public String name;

    private Region() {
        this(0, null);
    }

    public Region(int regionId, String name) {
        this.regionId = regionId;
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        boolean equal = true;
        // Any argument that is not a Region, null included, goes to Object.equals, which is false
        // here because o is not this.
        if (o != this) {
            if (o instanceof Region) {
                equal = regionId == ((Region) o).regionId;
            } else {
                equal = super.equals(o);
            }
        }
        return equal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.regionId);
        dest.writeString(this.name);
    }

    protected Region(Parcel in) {
        this.regionId = in.readInt();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<Region> CREATOR = new RegionCreator();

}
