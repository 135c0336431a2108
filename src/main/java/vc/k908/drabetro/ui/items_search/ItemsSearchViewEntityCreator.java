/*
 * Parcelable creator that rebuilds an ItemsSearchViewEntity through its Parcel constructor and
 * allocates typed arrays of the requested size.
 */
package vc.k908.drabetro.ui.items_search;

import android.os.Parcel;
import android.os.Parcelable;

final class ItemsSearchViewEntityCreator implements Parcelable.Creator<ItemsSearchViewEntity> {
    @Override public ItemsSearchViewEntity createFromParcel(Parcel p) {
        return new ItemsSearchViewEntity(p);
    }

    @Override public ItemsSearchViewEntity[] newArray(int size) {
        return new ItemsSearchViewEntity[size];
    }
}
