/*
 * Gson-mapped offer entry with a name, price, provider and type read from the matching JSON keys.
 */
package vc.k908.drabetro.data.api.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Items offers
 */
public class ItemOffer {

    @SerializedName("name")
    public String name;

    /**
     * Primitive, so an absent price reads as 0.
     */
    @SerializedName("price")
    public float price;

    @SerializedName("provider")
    public String provider;

    @SerializedName("type")
    public String type;

}
