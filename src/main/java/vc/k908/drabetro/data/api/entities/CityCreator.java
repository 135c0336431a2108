/*
 * Rebuilds a City from a Parcel through City's Parcel constructor, and makes City arrays of the
 * requested size filled with null.
 */
package vc.k908.drabetro.data.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for {@link City}
 */
final class CityCreator implements Parcelable.Creator<City> {

    @Override
    public City createFromParcel(Parcel source) {
        return new City(source);
    }

    @Override
    public City[] newArray(int size) {
        return new City[size];
    }
}
