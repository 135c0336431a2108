/*
 * Holds a city from the API together with a cached display name that shows the region after the
 * city in the jumbo colour. getDisplayName returns the plain city until buildDisplayName has run.
 * The cached name is not parcelled, so a City read from a Parcel needs buildDisplayName again
 * before its region shows.
 */
package vc.k908.drabetro.data.api.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.google.gson.annotations.SerializedName;

import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.R;
import vc.k908.drabetro.support.util.SpannableBuilder;

public class City implements Parcelable {

    @SerializedName("id")
    public Integer id;
    @SerializedName("city")
    public String city;
    @SerializedName("region_id")
    public Integer regionId;
    @SerializedName("country_id")
    public Integer countryId;
    @SerializedName("region_name")
    public String regionName;

    /**
     * Filled only by buildDisplayName; null means it has not been built yet.
     */
    private CharSequence displayName;

    public CharSequence getDisplayName() {
        return displayName == null ? city : displayName;
    }

    /**
     * Needs the application context to resolve the colour resource; an empty or null regionName
     * caches the plain city instead of a styled string.
     */
    public void buildDisplayName() {
        if (!TextUtils.isEmpty(regionName)) {
            final int color = DrabetroApp.getAppContext().getResources().getColor(R.color.jumbo);
            final SpannableBuilder result = new SpannableBuilder();
            result.appendText(city);
            result.openSpan(new ForegroundColorSpan(color));
            result.appendChar(' ');
            result.appendChar('-');
            result.appendChar(' ');
            result.appendText(regionName);
            result.closeSpan();
            displayName = result.build();
        } else {
            displayName = city;
        }
    }

    public City() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the five API fields in the order the Parcel constructor reads them; displayName is
     * left out.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.city);
        dest.writeValue(this.regionId);
        dest.writeValue(this.countryId);
        dest.writeString(this.regionName);
    }

    protected City(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.city = in.readString();
        this.regionId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.countryId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.regionName = in.readString();
    }

    public static final Parcelable.Creator<City> CREATOR = new CityCreator();
}
