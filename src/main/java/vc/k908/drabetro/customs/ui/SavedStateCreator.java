/*
 * Rebuilds SearchBox.SavedState from a Parcel by passing it to the SavedState constructor, which
 * must read values in the order they were written.
 */
package vc.k908.drabetro.customs.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator of SearchBox.SavedState.
 */
final class SavedStateCreator implements Parcelable.Creator<SearchBox.SavedState> {

    @Override
    public SearchBox.SavedState createFromParcel(Parcel in) {
        return new SearchBox.SavedState(in);
    }

    @Override
    public SearchBox.SavedState[] newArray(int size) {
        return new SearchBox.SavedState[size];
    }
}
