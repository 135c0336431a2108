/*
 * Holds a brand suggestion that Gson fills from JSON, where "id" and "name" go to brandId and
 * name, or that is rebuilt from a search query cursor row.
 */
package vc.k908.drabetro.models;

import com.google.gson.annotations.SerializedName;

import vc.k908.drabetro.provider.searchquery.SearchQueryCursor;

public class BrandSuggestion {
    @SerializedName("id")
    public int brandId;
    public String slug;
    public int sortOrder;
    @SerializedName("name")
    public String name;

    /**
     * The row's query becomes the slug, its category id and name become brandId and name, and
     * sortOrder is fixed at 0.
     */
    public static BrandSuggestion fromCursor(SearchQueryCursor searchQueryCursor) {
        BrandSuggestion brand = new BrandSuggestion();
        brand.slug = searchQueryCursor.getQuery();
        brand.brandId = searchQueryCursor.getCategoryId();
        brand.name = searchQueryCursor.getCategoryName();
        brand.sortOrder = 0;
        return brand;
    }
}
