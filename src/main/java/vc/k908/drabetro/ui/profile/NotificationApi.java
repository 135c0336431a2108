/*
 * Retrofit endpoint that marks one notification as read by sending its id as the item_id query
 * parameter.
 */
package vc.k908.drabetro.ui.profile;

import com.google.gson.JsonObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface NotificationApi {
  @GET("notification-read/") Observable<JsonObject> markRead(@Query("item_id") String id);
}
