package vc.k908.drabetro.data.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model adding the "cookie" string to the status fields, returned by AuthApi.getAuth.
 */
public class CookieResponse extends BaseResponse {
    @SerializedName("cookie")
    public String cookie;
}
