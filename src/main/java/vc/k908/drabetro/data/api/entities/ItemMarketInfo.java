/*
 * Gson-mapped response extending BaseResponse that holds two MarketIssue blocks, market_issue and
 * origin, each carrying an optional show_up flag.
 */
package vc.k908.drabetro.data.api.entities;

import com.google.gson.annotations.SerializedName;

import vc.k908.drabetro.data.api.response.BaseResponse;

/**
 * Item market info
 */
public class ItemMarketInfo extends BaseResponse {

    @SerializedName("market_issue")
    public MarketIssue marketIssue;

    @SerializedName("origin")
    public MarketIssue origin;


    public static class MarketIssue {

        /**
         * Boxed, so a missing or JSON-null show_up stays null instead of false.
         */
        @SerializedName("show_up")
        public Boolean showUp;
    }
}
