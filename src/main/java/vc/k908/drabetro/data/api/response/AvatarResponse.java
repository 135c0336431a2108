package vc.k908.drabetro.data.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model adding the "big_avatar" string to the shared status fields, returned by
 * UserApi.updateAvatar.
 */
public class AvatarResponse extends BaseResponse {
    @SerializedName("big_avatar")
    public String bigAvatar;
}
