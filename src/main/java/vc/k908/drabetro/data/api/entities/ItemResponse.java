/*
 * Gson-mapped response wrapping a single ApiItem under the "item" key, extending BaseResponse.
 */
package vc.k908.drabetro.data.api.entities;

import com.google.gson.annotations.SerializedName;

import vc.k908.drabetro.data.api.response.BaseResponse;

/**
 * Item response
 */
public class ItemResponse extends BaseResponse {

    @SerializedName("item")
    public ApiItem item;
}
