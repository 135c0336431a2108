/*
 * Gson model of a suggestion response whose JSON "data" array becomes items; items stays null when
 * that key is absent.
 */
package vc.k908.drabetro.ui.items_search;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import vc.k908.drabetro.data.api.response.BaseResponse;
import vc.k908.drabetro.models.BrandSuggestion;

public class SearchResponse extends BaseResponse {

    @SerializedName("data")
    ArrayList<BrandSuggestion> items;
}
