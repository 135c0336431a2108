package vc.k908.drabetro.data.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import vc.k908.drabetro.data.api.entities.ItemOffer;

/**
 * Gson model for MiscApi.getProducts, adding the "products" array of ItemOffer entries to the
 * status fields.
 */
public class ProductsResponse extends BaseResponse {

    @SerializedName("products")
    public ArrayList<ItemOffer> products;

}
