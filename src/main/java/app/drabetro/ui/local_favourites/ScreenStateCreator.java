/*
 * Parcelable creator for the presenter's ScreenState. createFromParcel builds a state through its
 * Parcel constructor, and newArray returns a typed array of the requested length whose slots are
 * all null.
 */
package app.drabetro.ui.local_favourites;

import android.os.Parcel;
import android.os.Parcelable;

final class ScreenStateCreator implements Parcelable.Creator {
    ScreenStateCreator() {
    }

    public LocalFavouritesPresenter.ScreenState createState(Parcel obj) {
        return new LocalFavouritesPresenter.ScreenState(obj);
    }

    public LocalFavouritesPresenter.ScreenState[] newStateArray(int obj) {
        return new LocalFavouritesPresenter.ScreenState[obj];
    }

    @Override
    public Object createFromParcel(Parcel obj) {
        return this.createState(obj);
    }

    @Override
    public Object[] newArray(int obj) {
        return this.newStateArray(obj);
    }
}
