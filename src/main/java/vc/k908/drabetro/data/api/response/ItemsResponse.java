package vc.k908.drabetro.data.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import vc.k908.drabetro.data.api.entities.ApiItem;

/**
 * Gson model adding an "items" array to the status fields, used by FavouritesApi.getFavourites.
 */
public class ItemsResponse extends BaseResponse {
    @SerializedName("items")
    public ArrayList<ApiItem> items;
}
