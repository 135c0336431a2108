package vc.k908.drabetro.data.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import vc.k908.drabetro.data.api.entities.ItemOption;

/**
 * Gson model for CatalogApi.getFilters. Gson parses the JSON object keys of "filters" into Integer
 * map keys.
 */
public class FiltersResponse extends BaseResponse {

    @SerializedName("filters")
    public  HashMap<Integer, ItemOption> filters;

}
