package vc.k908.drabetro.data.search;

import android.os.Parcel;
import android.os.Parcelable;

final class BrandCreator implements Parcelable.Creator<Brand> {
public Brand createFromParcel(Parcel source) {return new Brand(source);}
public Brand[] newArray(int size) {return new Brand[size];}
}
