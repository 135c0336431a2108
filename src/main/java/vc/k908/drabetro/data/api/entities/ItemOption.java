/*
 * Gson-mapped option with a name and a list of values; each value can convert itself into a
 * FilterValues record.
 */
package vc.k908.drabetro.data.api.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import vc.k908.drabetro.provider.filter.FilterValues;

/**
 * Item options
 */
public class ItemOption {

    @SerializedName("name")
    public String name;

    @SerializedName("values")
    public ArrayList<ItemOptionValue> values;

    /**
     * Item option value
     */
    public static class ItemOptionValue {

        @SerializedName("key")
        public int key;

        @SerializedName("value")
        public String value;

        public String label;
        public int rank;

        public FilterValues toRecord() {
            FilterValues record = new FilterValues();
            record.setKey(key);
            record.setValue(value);
            // rank is widened to long for the parent id, e.g. rank 3 gives 3L.
            record.setParentId((long)rank);
            record.setParentName(label);
            return record;
        }
    }
}
