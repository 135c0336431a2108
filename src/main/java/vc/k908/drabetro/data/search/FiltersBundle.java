package vc.k908.drabetro.data.search;

import android.os.Parcel;
import android.os.Parcelable;

import vc.k908.drabetro.data.api.entities.Region;

/**
 * Настройки поиска
 */
public class FiltersBundle implements Parcelable {

    public Brand brand;
    public Condition condition;
    public FilterItem firstFilter;
    public FilterItem secondFilter;
    public Region region;
    public int minPrice;
    public int maxPrice;

    public SortOrder sort;

    private FiltersBundle(Builder builder) {
        brand = builder.brand != null ? builder.brand : Brand.EMPTY;
        condition = builder.condition != null ? builder.condition : Condition.ANY;
        firstFilter = builder.firstFilter != null ? builder.firstFilter : FilterItem.EMPTY;
        secondFilter = builder.secondFilter != null ? builder.secondFilter : FilterItem.EMPTY;
        region = builder.region != null ? builder.region : Region.EMPTY;
        sort = builder.sort != null ? builder.sort : SortOrder.NONE;
        minPrice = builder.minPrice;
        maxPrice = builder.maxPrice;
    }

    public boolean isDefault() {
        return firstFilter.count == 0 && secondFilter.count == 0
                && minPrice == 0 && maxPrice == 0
                && brand.brandId == 0
                && condition == Condition.ANY && sort == SortOrder.NONE
                && region.regionId == 0;
    }

    public static class Builder {

        private Brand brand;
        private Condition condition;
        private FilterItem firstFilter;
        private FilterItem secondFilter;
        private Region region;
        private int minPrice;
        private int maxPrice;
        private SortOrder sort;

        public FiltersBundle build() {
            return new FiltersBundle(this);
        }
    }

    @Override public boolean equals(Object obj) {
        if (obj == this) return true;

        if (obj instanceof FiltersBundle) {
            FiltersBundle other = (FiltersBundle) obj;
            return other.maxPrice == maxPrice && other.minPrice == minPrice && other.sort == sort
                    && other.brand.equals(brand) && other.condition.equals(condition)
                    && other.region.equals(region) && other.firstFilter.equals(firstFilter)
                    && other.secondFilter.equals(secondFilter);
        }

        return false;
    }

    public Integer getMinPrice() {
        return minPrice == 0 ? null : minPrice;
    }

    public Integer getMaxPrice() {
        return maxPrice == 0 ? null : maxPrice;
    }

    public Integer getFirstFilterValue() {
        return firstFilter.count == 0 ? null : firstFilter.count;
    }

    public Integer getSecondFilterValue() {
        return secondFilter.count == 0 ? null : secondFilter.count;
    }

    public Integer getBrandId() {
        return brand.brandId == 0 ? null : brand.brandId;
    }

    public Integer getRegionId() {
        return region.regionId == 0 ? null : region.regionId;
    }

    /* parcelable api */

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.brand, 0);
        dest.writeInt(this.condition == null ? -1 : this.condition.ordinal());
        dest.writeParcelable(this.firstFilter, 0);
        dest.writeParcelable(this.secondFilter, 0);
        dest.writeParcelable(this.region, 0);
        dest.writeInt(this.sort == null ? -1 : this.sort.ordinal());
        dest.writeInt(this.minPrice);
        dest.writeInt(this.maxPrice);
    }

    protected FiltersBundle(Parcel in) {
        this.brand = in.readParcelable(Brand.class.getClassLoader());
        int tmpCondition = in.readInt();
        this.condition = tmpCondition == -1 ? null : Condition.values()[tmpCondition];
        this.firstFilter = in.readParcelable(FilterItem.class.getClassLoader());
        this.secondFilter = in.readParcelable(FilterItem.class.getClassLoader());
        this.region = in.readParcelable(Region.class.getClassLoader());
        int tmpSort = in.readInt();
        this.sort = tmpSort == -1 ? null : SortOrder.values()[tmpSort];
        this.minPrice = in.readInt();
        this.maxPrice = in.readInt();
    }

    public static final Parcelable.Creator<FiltersBundle> CREATOR = new FiltersBundleCreator();

    public FiltersBundle() {
        this(new Builder());
    }
}
