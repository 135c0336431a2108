/*
 * Holds the editable state of a used-item listing and converts it into the string and id forms
 * that the editor sends. It is built empty for a new item or copied from an ApiItem, and it
 * survives screen recreation through Parcelable. The itemId value encodes the lifecycle: 0 means
 * new, -1 means deleted, and any other value is a saved id. The size range is derived from the
 * category's keyword list after certain marker codes are removed. The photo list is padded to at
 * least 15 slots, and each slot is either filled or empty.
 */
package vc.k908.drabetro.ui.add_edit_used;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.TreeMap;

import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.data.api.entities.ApiItem;
import vc.k908.drabetro.data.search.Brand;
import vc.k908.drabetro.data.search.Condition;
import vc.k908.drabetro.models.Category;
import vc.k908.drabetro.models.Gender;
import vc.k908.drabetro.models.func.UploadUsedPhoto;

public class UsedContainer implements Parcelable {

    public TreeMap<Integer, String> sizes;
    public TreeMap<Integer, String> colors;

    public Long itemId;
    public String title, description;

    public int conditionId;
    public Condition gender;
    public Category category;
    public Brand brand;

    public int minSize, maxSize;
    public Gender audience;

    public LinkedList<UploadUsedPhoto> photos;
    public boolean isFree;

    public int count;

    /**
     * A new listing starts with itemId 0, so isNew is true, and with 15 empty photo slots numbered
     * 0 to 14.
     */
    public UsedContainer() {
        itemId = 0L;
        photos = new LinkedList<>();
        for (int i = 0; i < 15; i++) {
            photos.add(new UploadUsedPhoto(i));
        }
    }

    public UsedContainer(ApiItem item) {
        itemId = item.itemId;
        title = item.itemName;
        // The item's price amount is stored in conditionId. It is read back by the conditionId
        // getters below.
        conditionId = item.price.amount;
        description = item.text;
        gender = item.condition == null ? null : Condition.fromCode(item.condition);
        // Any delivery region id of zero or less marks the item as free. For example, -1 gives
        // true and 4 gives false.
        isFree = item.deliveryRegionId <= 0;
        category = Category.loadById(DrabetroApp.getAppContext().getContentResolver(), item.categoryId);
        brand = new Brand(item.brand);
        audience = item.sex == null ? Gender.ALL : item.sex;


        colors = item.sizes;
        sizes = item.sizeExtra;
        // This runs after category is loaded because the size range is derived from the category's
        // keywords.
        updateSizeRange();

        photos = new LinkedList<>();
        // Each entry in the comma-separated imagesOrder string becomes a photo slot paired with
        // the photo link at the same index. For example, "12,7" gives slot 0 with order "12" and
        // slot 1 with order "7".
        if (item.photos != null) {
            final String[] orders = item.imagesOrder.split(",");
            for (int i = 0, size = orders.length; i < size; i++) {
                photos.add(new UploadUsedPhoto(i, item.photos.get(i).link, orders[i]));
            }
        }

        // The list is padded with empty slots up to 15. A list that already holds 15 or more
        // entries is left as it is.
        for (int i = photos.size(); i < 15; i++) {
            photos.add(new UploadUsedPhoto(i));
        }
    }


    /**
     * The first two remaining category codes are parsed as the minimum and maximum. A missing code
     * becomes 0, so a single code "4" gives min 4 and max 0. The pair 9 and 10 is stored swapped,
     * as min 10 and max 9.
     */
    public void updateSizeRange() {
        final ArrayList<String> codes = getCategoryCodes();
        minSize = codes.size() > 0 ? Integer.parseInt(codes.get(0)) : 0;
        maxSize = codes.size() > 1 ? Integer.parseInt(codes.get(1)) : 0;
        if (minSize == 9 && maxSize == 10) {
            minSize = 10;
            maxSize = 9;
        }
    }

    /**
     * Setting itemId to -1 makes isDeleted true and makes getItemIdOrNull return null.
     */
    public void markDeleted() {
        itemId = -1L;
    }

    public boolean isNew() {
        return itemId == 0;
    }

    public boolean isDeleted() {
        return itemId == -1L;
    }

    public boolean hasFlagOne() {
        return category != null && category.keywords.contains("1");
    }

    public boolean hasFlagThree() {
        return category != null && category.keywords.contains("3");
    }

    public String getColorsText() {
        if (colors != null) {
            return TextUtils.join(", ", colors.values());
        } else {
            return null;
        }
    }

    public String getSizesText() {
        if (sizes != null) {
            return TextUtils.join(", ", sizes.values());
        } else {
            return null;
        }
    }

    /**
     * category must be non-null, because its keywords are read directly. The codes 2, 6, 1 and 3
     * are removed. Code 5 is removed only if other codes would remain, so ["5","8","1"] becomes
     * ["8"] while ["5"] stays ["5"].
     */
    public ArrayList<String> getCategoryCodes() {
        final ArrayList<String> codes;
        if (category.keywords == null) {
            codes = new ArrayList<>(Collections.emptyList());
        } else {
            codes = new ArrayList<>(category.keywords);
            codes.remove("2");
            codes.remove("6");
            codes.remove("1");
            codes.remove("3");
            if (codes.size() > 1 && codes.contains("5")) {
                codes.remove("5");
            }
        }
        return codes;
    }

    /**
     * Both the new marker (0) and the deleted marker (-1) map to null, so only a real saved id is
     * returned.
     */
    public Long getItemIdOrNull() {
        return itemId == 0 || itemId == -1 ? null : itemId;
    }

    /**
     * Gives "0" when the item is free and "1" otherwise.
     */
    public String getNewFlag() {
        return String.valueOf(isFree ? 0 : 1);
    }

    public Integer getAudienceId() {
        return audience == null ? null : audience.getCode();
    }

    public Integer getGenderId() {
        return gender == null ? null : gender.getCode();
    }

    public String getBrandName() {
        return brand == null ? null : brand.brandName;
    }

    public String getConditionIdString() {
        return String.valueOf(conditionId);
    }

    /**
     * The color keys come first, then the size keys, joined into one comma list. A comma is placed
     * between them only when both parts are non-empty. For example, colors {3,5} with sizes {7}
     * give "3,5,7", and colors null with sizes {7} give "7". When both are absent or empty, the
     * result is null rather than an empty string.
     */
    public String getSizeIdsCsv() {
        final StringBuilder sizesValue = new StringBuilder();
        if (colors != null) {
            sizesValue.append(TextUtils.join(",", colors.keySet()));
        }
        if (sizesValue.length() > 0 && sizes != null && !sizes.isEmpty()) {
            sizesValue.append(",");
        }

        if (sizes != null) {
            sizesValue.append(TextUtils.join(",", sizes.keySet()));
        }

        return sizesValue.length() > 0 ? sizesValue.substring(0) : null;
    }

    /**
     * Ids of filled photo slots are joined in list order, and empty slots are skipped. With no
     * filled slot the result is an empty string, not null.
     */
    public String getPhotoIdsCsv() {
        final StringBuilder sx = new StringBuilder();
        for (final UploadUsedPhoto photo : photos) {
            if (!photo.hasNoContent()) {
                sx.append(sx.length() > 0 ? "," : "").append(photo.getId());
            }
        }
        return sx.toString();
    }

    public String getGenderName() {
        return gender == null ? null : gender.toString();
    }

    public String getAudienceName() {
        return audience == null ? null : audience.toString();
    }

    public String getBrandTitle() {
        return brand == null ? null : brand.brandName;
    }

    public String getCategoryName() {
        return category == null ? null : category.name;
    }

    public String getCategoryCode() {
        return category == null ? null : category.slug;
    }

    public String getDescriptionText() {
        // Html.fromHtml removes the markup, so the description comes back as plain text.
        return description == null ? null : Html.fromHtml(description).toString();
    }

    public String getConditionIdOrNull() {
        // A value of 0 is reported as null, so an unset amount is not sent as "0".
        return conditionId == 0 ? null : String.valueOf(conditionId);
    }

    public int getAudienceOrdinal() {
        // A null audience is reported as the ordinal of Gender.ALL, matching the default used when
        // loading from an ApiItem.
        return audience == null ? Gender.ALL.ordinal() : audience.ordinal();
    }

    public static final Parcelable.Creator<UsedContainer> CREATOR = new Parcelable.Creator<UsedContainer>() {
        @Override
        public UsedContainer createFromParcel(Parcel source) {
            return new UsedContainer(source);
        }

        @Override
        public UsedContainer[] newArray(int size) {
            return new UsedContainer[size];
        }
    };

    private LinkedList<UploadUsedPhoto> readPhotos(Parcel in) {
        final LinkedList<UploadUsedPhoto> list = new LinkedList<>();
        in.readTypedList(list, UploadUsedPhoto.CREATOR);
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in a fixed order that the Parcel constructor must read back in exactly
     * the same order. Enums are stored as their ordinals, with -1 standing for null. Because of
     * this, changing the order of the Condition or Gender constants changes the meaning of any
     * state saved earlier.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.sizes);
        dest.writeSerializable(this.colors);
        dest.writeValue(this.itemId);
        dest.writeString(this.title);
        dest.writeInt(this.conditionId);
        dest.writeString(this.description);
        dest.writeInt(this.gender == null ? -1 : this.gender.ordinal());
        dest.writeParcelable(this.category, 0);
        dest.writeByte(this.isFree ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.brand, 0);
        dest.writeInt(this.minSize);
        dest.writeInt(this.maxSize);
        dest.writeInt(this.audience == null ? -1 : this.audience.ordinal());
        dest.writeTypedList(this.photos);
        dest.writeInt(this.count);
    }

    protected UsedContainer(Parcel in) {
        // The read order mirrors writeToParcel step for step. writeValue for itemId lets a null id
        // come back as null.
        this.sizes = (TreeMap<Integer, String>) in.readSerializable();
        this.colors = (TreeMap<Integer, String>) in.readSerializable();
        this.itemId = (Long) in.readValue(Long.class.getClassLoader());
        this.title = in.readString();
        this.conditionId = in.readInt();
        this.description = in.readString();
        int tmpGender = in.readInt();
        // The value -1 restores a null. Any other value indexes Condition.values(), so it must
        // fall within the enum's range.
        this.gender = tmpGender == -1 ? null : Condition.values()[tmpGender];
        this.category = in.readParcelable(Category.class.getClassLoader());
        this.isFree = in.readByte() != 0;
        this.brand = in.readParcelable(Brand.class.getClassLoader());
        this.minSize = in.readInt();
        this.maxSize = in.readInt();
        int tmpAudience = in.readInt();
        this.audience = tmpAudience == -1 ? null : Gender.values()[tmpAudience];
        this.photos = readPhotos(in);
        this.count = in.readInt();
    }
}
