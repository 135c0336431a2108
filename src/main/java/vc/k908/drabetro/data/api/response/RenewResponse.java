package vc.k908.drabetro.data.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for UsedItemsApi.renewUsed, adding "next_renew_date", which is null when absent.
 */
public class RenewResponse extends BaseResponse {

    @SerializedName("next_renew_date")
    public Long nextRenewDate;

}
