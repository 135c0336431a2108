/*
 * Holds one listing as Gson decodes it from the API, with helpers that turn it into display text,
 * a favourites database row and an Android Parcel. toRecord and fromCursor form a pair. toRecord
 * writes the id, owner, title, favourite flag, price amount, favourite date, promotion and preview
 * image into FavouriteUsedValues, and fromCursor reads those same columns back, so every other
 * field is null on an item loaded from the database. writeToParcel and the Parcel constructor must
 * write and read fields in exactly the same order, and the nested Statistics follows the same
 * pattern for its three view counts.
 */
package vc.k908.drabetro.data.api.entities;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.TreeMap;

import vc.k908.drabetro.models.Gender;
import vc.k908.drabetro.models.Price;
import vc.k908.drabetro.provider.favourite_used.FavouriteUsedCursor;
import vc.k908.drabetro.provider.favourite_used.FavouriteUsedValues;
import vc.k908.drabetro.support.util.SpannableBuilder;

public class ApiItem implements Parcelable {

    @SerializedName("price")
    public Price price;
    @SerializedName("item_name")
    public String itemName;
    @SerializedName("item_id")
    public Long itemId;
    @SerializedName("delivery_region_id")
    public Integer deliveryRegionId;
    /**
     * A separate JSON key from favouriteCount; the two are parcelled independently.
     */
    @SerializedName("favourites")
    public Integer favourites;
    @SerializedName("favourite_count")
    public Integer favouriteCount;
    @SerializedName("delivery_region")
    public String deliveryRegion;
    @SerializedName("is_favourite")
    public Boolean isFavourite;
    @SerializedName("user_id")
    public Long userId;
    @SerializedName("text")
    public String text;
    @SerializedName("date")
    public String date;
    @SerializedName("preview")
    public ItemPhoto preview;
    /**
     * Read by hasPromotion and kept in the favourites row; the JSON key is "promoted" although the
     * field is named promotion.
     */
    @SerializedName("promoted")
    public String promotion;
    @SerializedName("sold")
    public Boolean sold;
    @SerializedName("sex")
    public Gender sex;
    @SerializedName("category_id")
    public Long categoryId;
    @SerializedName("next_renew_date")
    public Long nextRenewDate;
    @SerializedName("photos")
    public ArrayList<ItemPhoto> photos;
    @SerializedName("statistic")
    public Statistics statistics;
    /**
     * A TreeMap keeps entries sorted by their integer key, and the Parcel code writes it with Java
     * serialization.
     */
    @SerializedName("sizes")
    public TreeMap<Integer, String> sizes;
    @SerializedName("size_extra")
    public TreeMap<Integer, String> sizeExtra;
    @SerializedName("brand")
    public String brand;
    @SerializedName("link")
    public String link;
    @SerializedName("condition")
    public Integer condition;
    @SerializedName("images_order")
    public String imagesOrder;
    @SerializedName("favourite_date")
    public Long favouriteDate;

    public ApiItem() {
    }

    /**
     * A null or empty value and the literal "plane" both count as no promotion; any other
     * non-empty string returns true.
     */
    public boolean hasPromotion() {
        return !TextUtils.isEmpty(promotion) && !promotion.equals("plane");
    }

    /**
     * Requires price to be set, because its amount is read directly and concatenated as-is with a
     * fixed currency suffix; an amount of 250 gives "250 грн".
     */
    public String formatPrice() {
        return price.amount + " грн";
    }

    /**
     * Builds the count in black, then a space and an uncoloured fixed label; a null count prints
     * as 0. It reads statistics without a null check, so hasStatistics must be true first.
     */
    public CharSequence todayViewsText() {
        final SpannableBuilder result = new SpannableBuilder();
        result.openSpan(new ForegroundColorSpan(Color.BLACK));
        result.appendInt(statistics.getTodayViewCount() == null ? 0 : statistics.getTodayViewCount());
        result.closeSpan();
        result.appendChar(' ');
        result.appendText("Сегодня");
        return result.build();
    }

    /**
     * Same layout as todayViewsText, using the yesterday count and its own label.
     */
    public CharSequence yesterdayViewsText() {
        final SpannableBuilder result = new SpannableBuilder();
        result.openSpan(new ForegroundColorSpan(Color.BLACK));
        result.appendInt(statistics.getYesterdayViewCount() == null ? 0 : statistics.getYesterdayViewCount());
        result.closeSpan();
        result.appendChar(' ');
        result.appendText("Вчера");
        return result.build();
    }

    /**
     * Same layout as todayViewsText, using the week count and its own label.
     */
    public CharSequence weekViewsText() {
        final SpannableBuilder result = new SpannableBuilder();
        result.openSpan(new ForegroundColorSpan(Color.BLACK));
        result.appendInt(statistics.getWeekViewCount() == null ? 0 : statistics.getWeekViewCount());
        result.closeSpan();
        result.appendChar(' ');
        result.appendText("За неделю");
        return result.build();
    }

    /**
     * Only the preview photo is checked, so the photos list can still hold images when this
     * returns false.
     */
    public boolean hasPhoto() {
        return preview != null;
    }

    /**
     * Copies only the fields that the favourites table keeps; price must be non-null because its
     * amount is read directly.
     */
    public FavouriteUsedValues toRecord() {
        final FavouriteUsedValues values = new FavouriteUsedValues();
        values.setUsedId(itemId);
        values.setUserId(userId);
        values.setTitle(itemName);
        values.setFavourite(isFavourite);
        values.setPrice(price.amount);
        values.setFavouriteDate(favouriteDate);
        values.setPromotion(promotion);

        // The image columns are filled only when a preview exists, and preview.size and
        // preview.color must then be set too. The colour is stored as one packed int from toRgb,
        // so R=255, G=0, B=0 becomes 0xFFFF0000.
        if (hasPhoto()) {
            values.setImageUrl(preview.link);
            values.setImageWidth(preview.size.width);
            values.setImageHeight(preview.size.height);
            values.setColor(preview.color.toRgb());
        }

        return values;

    }

    /**
     * Rebuilds a partial item from the current cursor row; the cursor must already be positioned,
     * because this method never moves it.
     */
    public static ApiItem fromCursor(FavouriteUsedCursor cursor) {
        final ApiItem item = new ApiItem();

        item.itemName = cursor.getTitle();
        item.itemId = cursor.getUsedId();
        item.userId = cursor.getUserId();
        item.price = Price.fromAmount(cursor.getPrice());
        item.promotion = cursor.getPromotion();
        item.isFavourite = cursor.isFavourite();
        item.favouriteDate = cursor.getFavouriteDate();
        // The stored image URL decides whether a preview is rebuilt, mirroring the hasPhoto check
        // in toRecord; the packed colour is split back into red, green and blue, and alpha is
        // dropped.
        if (cursor.getImageUrl() != null) {
            item.preview = new ItemPhoto();
            item.preview.link = cursor.getImageUrl();
            item.preview.size = new ItemPhoto.Size(cursor.getImageWidth(), cursor.getImageHeight());
            item.preview.color = new ItemPhoto.Color(cursor.getColor());
        }
        return item;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format that the Parcel constructor reads. Adding or moving
     * a field needs the same change there, otherwise every later field is read from the wrong
     * position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.itemId);
        dest.writeValue(this.userId);
        dest.writeString(this.itemName);
        dest.writeString(this.text);
        dest.writeParcelable(this.price, 0);
        dest.writeValue(this.favourites);
        dest.writeString(this.deliveryRegion);
        dest.writeValue(this.isFavourite);
        dest.writeString(this.date);
        dest.writeParcelable(this.preview, 0);
        dest.writeValue(this.categoryId);
        dest.writeValue(this.deliveryRegionId);
        dest.writeValue(this.sold);
        // Gender is stored as its ordinal, with -1 for null, so reordering the Gender constants
        // changes which value is read back.
        dest.writeInt(this.sex == null ? -1 : this.sex.ordinal());
        dest.writeValue(this.nextRenewDate);
        dest.writeTypedList(photos);
        // Both size maps are written with Java serialization, so readSerializable returns them as
        // TreeMap instances, or null.
        dest.writeSerializable(sizes);
        dest.writeSerializable(sizeExtra);
        dest.writeString(this.brand);
        dest.writeString(this.link);
        dest.writeValue(this.condition);
        dest.writeString(this.imagesOrder);
        dest.writeValue(this.favouriteDate);
        dest.writeString(this.promotion);
        dest.writeParcelable(this.statistics, 0);
        dest.writeValue(this.favouriteCount);
    }

    /**
     * Reads fields in the order writeToParcel wrote them; readValue returns null for values
     * written as null, so boxed fields keep their nulls.
     */
    protected ApiItem(Parcel in) {
        this.itemId = (Long) in.readValue(Long.class.getClassLoader());
        this.userId = (Long) in.readValue(Long.class.getClassLoader());
        this.itemName = in.readString();
        this.text = in.readString();
        this.price = in.readParcelable(Price.class.getClassLoader());
        this.favourites = (Integer) in.readValue(Integer.class.getClassLoader());
        this.deliveryRegion = in.readString();
        this.isFavourite = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.date = in.readString();
        this.preview = in.readParcelable(ItemPhoto.class.getClassLoader());
        this.categoryId = (Long) in.readValue(Long.class.getClassLoader());
        this.deliveryRegionId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sold = (Boolean) in.readValue(Boolean.class.getClassLoader());
        int tmpSex = in.readInt();
        // Maps the stored ordinal back to a constant, and -1 back to null.
        this.sex = tmpSex == -1 ? null : Gender.values()[tmpSex];
        this.nextRenewDate = (Long) in.readValue(Long.class.getClassLoader());
        this.photos = in.createTypedArrayList(ItemPhoto.CREATOR);
        // The cast is unchecked; it holds because writeToParcel wrote a TreeMap, or null, in this
        // position.
        this.sizes = (TreeMap<Integer, String>) in.readSerializable();
        this.sizeExtra = (TreeMap<Integer, String>) in.readSerializable();
        this.brand = in.readString();
        this.link = in.readString();
        this.condition = (Integer) in.readValue(Integer.class.getClassLoader());
        this.imagesOrder = in.readString();
        this.favouriteDate = (Long) in.readValue(Long.class.getClassLoader());
        this.promotion = in.readString();
        this.statistics = in.readParcelable(Statistics.class.getClassLoader());
        this.favouriteCount = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<ApiItem> CREATOR = new ApiItemCreator();

    /**
     * Guards the three view-text methods, which dereference statistics directly.
     */
    public boolean hasStatistics() {
        return statistics != null;
    }

    /**
     * View counts from the "statistic" JSON object. Each count is a boxed Integer and can be null,
     * which is why the text methods substitute 0.
     */
    public static class Statistics implements Parcelable {

        @SerializedName("today_view_count")
        private Integer todayViewCount;
        @SerializedName("yesterday_view_count")
        private Integer yesterdayViewCount;
        @SerializedName("week_view_count")
        private Integer weekViewCount;

        public Statistics() {
        }

        public Integer getTodayViewCount() {
            return todayViewCount;
        }

        public Integer getYesterdayViewCount() {
            return yesterdayViewCount;
        }

        public Integer getWeekViewCount() {
            return weekViewCount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the three nullable counts in today, yesterday, week order, matching the Parcel
         * constructor below.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(this.todayViewCount);
            dest.writeValue(this.yesterdayViewCount);
            dest.writeValue(this.weekViewCount);
        }

        protected Statistics(Parcel in) {
            this.todayViewCount = (Integer) in.readValue(Integer.class.getClassLoader());
            this.yesterdayViewCount = (Integer) in.readValue(Integer.class.getClassLoader());
            this.weekViewCount = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        public static final Parcelable.Creator<Statistics> CREATOR = new ApiItemStatisticsCreator();
    }
}
