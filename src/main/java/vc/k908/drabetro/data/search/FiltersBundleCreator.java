package vc.k908.drabetro.data.search;

import android.os.Parcel;
import android.os.Parcelable;

final class FiltersBundleCreator implements Parcelable.Creator<FiltersBundle> {
public FiltersBundle createFromParcel(Parcel source) {return new FiltersBundle(source);}
public FiltersBundle[] newArray(int size) {return new FiltersBundle[size];}
}
