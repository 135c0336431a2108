package vc.k908.drabetro.data.api.service;

import com.google.gson.JsonObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit interface with one GET to "notifications/deal" that takes "ext_id" and returns raw
 * JSON.
 */
public interface NotificationApi {

    @GET("notifications/deal")
    Observable<JsonObject> getDealNotifications(@Query("ext_id") String externalId);

}
