/*
 * Parcelable creator that rebuilds a ProfileViewModel through its Parcel constructor. newArray
 * returns a ProfileViewModel array of the requested size, with every element null until the caller
 * fills it.
 */
package vc.k908.drabetro.ui.profile;

import android.os.Parcel;
import android.os.Parcelable;

final class ProfileViewModelCreator implements Parcelable.Creator {

  @Override
  public Object createFromParcel(Parcel in) {
    return this.createModel(in);
  }

  @Override
  public Object[] newArray(int size) {
    return this.createModelArray(size);
  }

  public ProfileViewModel createModel(Parcel in) {
    return new ProfileViewModel(in);
  }

  public ProfileViewModel[] createModelArray(int size) {
    return new ProfileViewModel[size];
  }
}
