/*
 * Wraps an integer price amount, created through fromAmount or the public no-arg constructor, and
 * parceled as a single int.
 */
package vc.k908.drabetro.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Price implements Parcelable {
    private Price(int amount) {
        this.amount = amount;
    }

    public int amount;

    public static Price fromAmount(int amount) {
        return new Price(amount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.amount);
    }

    /**
     * Reads the one int that writeToParcel writes; both sides must stay in step.
     */
    protected Price(Parcel in) {
        this.amount = in.readInt();
    }

    public static final Creator<Price> CREATOR = new PriceCreator();

    public Price() {
    }

}
