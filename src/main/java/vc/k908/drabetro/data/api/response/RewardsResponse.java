package vc.k908.drabetro.data.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import vc.k908.drabetro.data.api.entities.Reward;

/**
 * Gson model for CatalogApi.getRewards, adding the "rewards" array to the status fields.
 */
public class RewardsResponse extends BaseResponse {
    @SerializedName("rewards")
    public ArrayList<Reward> rewards;
}
