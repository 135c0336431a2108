/*
 * Represents a lightweight listing item that Gson fills from fields such as item_name, price and
 * preview_image_link, and that moves between components as a Parcelable. toDbItem copies it into
 * FavouriteUsedValues for the favourites store, while writeToParcel and the protected Parcel
 * constructor must handle fields in the same order.
 */
package vc.k908.drabetro.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import vc.k908.drabetro.data.api.entities.ItemPhoto;
import vc.k908.drabetro.provider.favourite_used.FavouriteUsedValues;

public class UsedLight implements Parcelable {

    @SerializedName("item_name")
    public String itemName;
    @SerializedName("price")
    public Price price;
    @SerializedName("favourites")
    public Integer favourites;
    @SerializedName("link")
    public String link;
    @SerializedName("id")
    public Long itemId;
    @SerializedName("user_id")
    public Long userId;
    @SerializedName("date")
    public Long date;
    @SerializedName("favourite_date")
    public Long favouriteDate;
    @SerializedName("preview_image_link")
    public String previewImageLink;
    @SerializedName("sold")
    public Boolean sold;
    @SerializedName("is_favourite")
    public Boolean favourite;
    @SerializedName("preview_image_color")
    public ItemPhoto.Color previewColor;
    @SerializedName("preview_image_size")
    public ItemPhoto.Size previewSize;

    /**
     * Copies the id, favourite flag, title, price amount, user id and favourite date; the
     * favourites count, link, date and sold flag are not stored.
     */
    public FavouriteUsedValues toDbItem(){
        FavouriteUsedValues values = new FavouriteUsedValues();
        values.setUsedId(itemId);
        values.setFavourite(favourite);
        values.setTitle(itemName);
        values.setUsedId(itemId);
        values.setPrice(price.amount);
        values.setUserId(userId);
        values.setFavouriteDate(favouriteDate);
        // Image fields are set only when a preview link exists; a missing size or colour is stored
        // as 0, so a link with no size gives width 0 and height 0.
        if (previewImageLink != null) {
            values.setImageUrl(previewImageLink);
            values.setImageWidth(previewSize == null ? 0 : previewSize.width);
            values.setImageHeight(previewSize == null ? 0 : previewSize.height);
            values.setColor(previewColor == null ? 0 : previewColor.toRgb());
        }
        return values;
    }

    public UsedLight() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed fields go through writeValue, which records a type tag so nulls survive the round
        // trip, and writeString also carries null.
        dest.writeString(this.itemName);
        // Nested Parcelables are written with their class name, so readParcelable can recreate
        // them with the given class loader or return null.
        dest.writeParcelable(this.price, 0);
        dest.writeValue(this.favourites);
        dest.writeString(this.link);
        dest.writeValue(this.itemId);
        dest.writeValue(this.userId);
        dest.writeValue(this.date);
        dest.writeValue(this.favouriteDate);
        dest.writeString(this.previewImageLink);
        dest.writeValue(this.sold);
        dest.writeValue(this.favourite);
        dest.writeParcelable(this.previewColor, 0);
        dest.writeParcelable(this.previewSize, 0);
    }

    protected UsedLight(Parcel in) {
        // Each read mirrors the write at the same position in writeToParcel, and the casts rely on
        // writeValue having stored the matching boxed type.
        this.itemName = in.readString();
        this.price = in.readParcelable(Price.class.getClassLoader());
        this.favourites = (Integer) in.readValue(Integer.class.getClassLoader());
        this.link = in.readString();
        this.itemId = (Long) in.readValue(Long.class.getClassLoader());
        this.userId = (Long) in.readValue(Long.class.getClassLoader());
        this.date = (Long) in.readValue(Long.class.getClassLoader());
        this.favouriteDate = (Long) in.readValue(Long.class.getClassLoader());
        this.previewImageLink = in.readString();
        this.sold = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.favourite = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.previewColor = in.readParcelable(ItemPhoto.Color.class.getClassLoader());
        this.previewSize = in.readParcelable(ItemPhoto.Size.class.getClassLoader());
    }

    public static final Creator<UsedLight> CREATOR = new UsedLightCreator();
}
