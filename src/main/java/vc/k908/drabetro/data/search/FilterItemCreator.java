package vc.k908.drabetro.data.search;

import android.os.Parcel;
import android.os.Parcelable;

final class FilterItemCreator implements Parcelable.Creator<FilterItem> {
public FilterItem createFromParcel(Parcel source) {return new FilterItem(source);}
public FilterItem[] newArray(int size) {return new FilterItem[size];}
}
