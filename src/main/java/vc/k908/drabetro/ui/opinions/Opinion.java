/*
 * Gson model of one opinion from the opinions API: the JSON keys id, text, author_id, recommend
 * and date fill the public fields, and the author's user record is nested under user.
 */
package vc.k908.drabetro.ui.opinions;

import com.google.gson.annotations.SerializedName;

import vc.k908.drabetro.data.api.entities.ApiUser;

public class Opinion {
    @SerializedName("id")
    public Long opinionId;

    @SerializedName("text")
    public String text;

    @SerializedName("author_id")
    public Long authorId;

    @SerializedName("recommend")
    public Boolean recommended;

    @SerializedName("date")
    public Long date;

    @SerializedName("user")
    public ApiUser user;

}
