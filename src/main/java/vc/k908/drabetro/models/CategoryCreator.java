/*
 * Rebuilds Category objects from a Parcel through their protected constructor and allocates typed
 * arrays for the Parcelable framework.
 */
package vc.k908.drabetro.models;

import android.os.Parcel;
import android.os.Parcelable;

final class CategoryCreator implements Parcelable.Creator<Category> {
    @Override
    public Category createFromParcel(Parcel source) {
        return new Category(source);
    }

    @Override
    public Category[] newArray(int size) {
        return new Category[size];
    }
}
