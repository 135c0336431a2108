package vc.k908.drabetro.data.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model with only "new_items_count", which stays null when the reply omits it.
 */
public class NewItemsCountResponse {

    @SerializedName("new_items_count")
    public Integer newItemsCount;

}
