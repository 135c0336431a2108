/*
 * Counter maps parsed by Gson and parcelled as two Serializable LinkedHashMaps, written used first
 * then bannerClicks and read back in that order by the Parcel constructor.
 */
package vc.k908.drabetro.data.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;

/**
 * Api user statistics entity
 */
public class Statistic implements Parcelable{
    /**
     * Usage counters
     */
    @SerializedName("useds")
    public LinkedHashMap<String, Integer> used;

    /**
     * Banner clicks
     */
    @SerializedName("banner_clicks")
    public LinkedHashMap<String, Integer> bannerClicks;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeSerializable(used);
        out.writeSerializable(bannerClicks);

    }

    /**
     * Android locates this field by name when unparceling.
     */
    public static final Parcelable.Creator<Statistic> CREATOR = new StatisticCreator();

    public Statistic(){

    }

    protected Statistic(Parcel in) {
        // Reads must follow writeToParcel's order; swapping them would put each map into the other
        // field.
        used = (LinkedHashMap<String,Integer>) in.readSerializable();
        bannerClicks = (LinkedHashMap<String,Integer>) in.readSerializable();

    }

}
