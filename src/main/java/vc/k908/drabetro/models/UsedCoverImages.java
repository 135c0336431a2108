/*
 * Carries an item's cover image URLs as a string array and passes them through a Parcel;
 * UsedCoverImagesDeserializer builds it from JSON.
 */
package vc.k908.drabetro.models;

import android.os.Parcel;
import android.os.Parcelable;

public class UsedCoverImages implements Parcelable {
    public String[] urls;

    public UsedCoverImages(String[] allImages) {
        this.urls = allImages;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(this.urls);
    }

    /**
     * Reads back the array written by writeStringArray; a null array comes back as null.
     */
    protected UsedCoverImages(Parcel in) {
        this.urls = in.createStringArray();
    }

    public static final Creator<UsedCoverImages> CREATOR = new UsedCoverImagesCreator();
}
