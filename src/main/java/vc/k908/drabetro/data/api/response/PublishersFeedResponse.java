package vc.k908.drabetro.data.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

import vc.k908.drabetro.data.api.entities.ApiItem;
import vc.k908.drabetro.data.api.entities.ApiUser;

/**
 * Gson model for UsedItemsApi.getPublishersFeed, carrying a page of items together with a "users"
 * object.
 */
public class PublishersFeedResponse extends BaseResponse {

    @SerializedName("items")
    public ArrayList<ApiItem> items;

    /**
     * Gson parses the JSON object's string keys into Long ids for this map.
     */
    @SerializedName("users")
    public HashMap<Long, ApiUser> users;

}
