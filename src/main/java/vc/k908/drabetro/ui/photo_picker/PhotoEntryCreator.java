/*
 * Parcelable creator for photo entries. createFromParcel rebuilds an entry through its Parcel
 * constructor, and newArray returns an array of the requested length whose slots are all null.
 */
package vc.k908.drabetro.ui.photo_picker;

import android.os.Parcel;
import android.os.Parcelable;

final class PhotoEntryCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createPhotoEntry(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newPhotoEntryArray(i);
    }

    public MediaController.PhotoEntry createPhotoEntry(Parcel parcel) {
        return new MediaController.PhotoEntry(parcel);
    }

    public MediaController.PhotoEntry[] newPhotoEntryArray(int i) {
        return new MediaController.PhotoEntry[i];
    }
}
