/*
 * Gson model of the opinions reply: BaseResponse fields plus one page of opinions under the
 * opinions key.
 */
package vc.k908.drabetro.ui.opinions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import vc.k908.drabetro.data.api.response.BaseResponse;

public class OpinionsResponse extends BaseResponse {
    @SerializedName("opinions")
    public List<Opinion> opinions;
}
