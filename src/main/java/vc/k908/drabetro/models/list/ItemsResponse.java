/*
 * Gson model of an item list response. items holds the parsed entries and count holds the server's
 * count field, which need not equal items.size(). If a key is missing, items stays null and count
 * stays 0.
 */
package vc.k908.drabetro.models.list;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import vc.k908.drabetro.data.api.entities.ApiItem;
import vc.k908.drabetro.data.api.response.BaseResponse;

public class ItemsResponse extends BaseResponse {
    @SerializedName("items")
    public ArrayList<ApiItem> items;
    @SerializedName("count")
    public int count;
}
