package vc.k908.drabetro.data.api.response;

import com.google.gson.annotations.SerializedName;

import vc.k908.drabetro.data.api.entities.ApiUser;

/**
 * Gson model for UserApi.getMe and getUser, adding a "user" object to the status fields.
 */
public class UserResponse extends BaseResponse {

    @SerializedName("user")
    public ApiUser user;

}
