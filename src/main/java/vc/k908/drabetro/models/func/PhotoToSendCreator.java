/*
 * Rebuilds PhotoToSend objects from a Parcel through its protected Parcel constructor, and makes
 * typed arrays for the Parcelable framework.
 */
package vc.k908.drabetro.models.func;

import android.os.Parcel;
import android.os.Parcelable;

final class PhotoToSendCreator implements Parcelable.Creator<PhotoToSend> {
    public PhotoToSend createFromParcel(Parcel source) {
        return new PhotoToSend(source);
    }

    public PhotoToSend[] newArray(int size) {
        return new PhotoToSend[size];
    }
}
