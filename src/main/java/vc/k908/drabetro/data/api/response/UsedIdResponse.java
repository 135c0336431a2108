package vc.k908.drabetro.data.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to UsedItemsApi.addEditUsed: a possible reward plus the "used_id" value.
 */
public class UsedIdResponse extends RewardResponse {

    @SerializedName("used_id")
    public Long usedId;

}
