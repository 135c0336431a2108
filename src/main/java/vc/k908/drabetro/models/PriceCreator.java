/*
 * Recreates Price objects through Price's Parcel constructor and allocates Price arrays.
 */
package vc.k908.drabetro.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for {@link Price}
 */
final class PriceCreator implements Parcelable.Creator<Price> {

    @Override
    public Price createFromParcel(Parcel source) {
        return new Price(source);
    }

    @Override
    public Price[] newArray(int size) {
        // Every slot starts null.
        return new Price[size];
    }
}
