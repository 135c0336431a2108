package vc.k908.drabetro.data.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Бренд с апи
 */
public class Brand implements Parcelable {

    private Brand() {}

    public Brand(String brandName) {
        this.brandName = brandName;
    }

    @SerializedName("name") public String brandName;
    @SerializedName("brand_id") public int brandId;

    public static final Brand EMPTY = new Brand();

    @Override public boolean equals(Object obj) {
        if (obj == this) return true;

        if (obj instanceof Brand) {
            Brand other = (Brand) obj;
            return other.brandId == brandId && (brandName != null ? brandName.equals(other.brandName) : other.brandName == null);
        }
        return super.equals(obj);
    }

    /* parcelable api */

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.brandName);
        dest.writeInt(this.brandId);
    }

    protected Brand(Parcel in) {
        this.brandName = in.readString();
        this.brandId = in.readInt();
    }

    public static final Parcelable.Creator<Brand> CREATOR = new BrandCreator();
}
