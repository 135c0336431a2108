/*
 * Rebuilds UploadUsedPhoto objects from a Parcel through its protected Parcel constructor, which
 * reads the parent fields first, and makes typed arrays.
 */
package vc.k908.drabetro.models.func;

import android.os.Parcel;
import android.os.Parcelable;

final class UploadUsedPhotoCreator implements Parcelable.Creator<UploadUsedPhoto> {
    public UploadUsedPhoto createFromParcel(Parcel source) {
        return new UploadUsedPhoto(source);
    }

    public UploadUsedPhoto[] newArray(int size) {
        return new UploadUsedPhoto[size];
    }
}
