package vc.k908.drabetro.data.search;

import android.os.Parcel;
import android.os.Parcelable;

final class ItemsSearchBundleCreator implements Parcelable.Creator<ItemsSearchBundle> {
public ItemsSearchBundle createFromParcel(Parcel source) {return new ItemsSearchBundle(source);}
public ItemsSearchBundle[] newArray(int size) {return new ItemsSearchBundle[size];}
}
