/*
 * Retrofit declaration of the app's HTTP endpoints. Each method returns an rx Observable that
 * sends the request when subscribed and emits the parsed body, mostly as a raw Gson JsonObject
 * that the caller reads. Paths are relative to the base URL set on the Retrofit builder. A
 * nullable Long or Integer parameter that is null is left out of the request.
 */
package vc.k908.drabetro.network;

import okhttp3.RequestBody;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

import vc.k908.drabetro.data.api.response.CitiesResponse;
import vc.k908.drabetro.data.api.response.NewItemsCountResponse;
import vc.k908.drabetro.ui.opinions.OpinionsResponse;

public interface ApiService {


    @GET("categories")
    Observable<JsonObject> getCategories();


    @GET("startup")
    Observable<JsonObject> getStartup(@Query("offset") int offset, @Query("limit") int limit);

    @GET("notifications")
    Observable<JsonObject> getNotifications(@Query("limit") int limit, @Query("offset") int offset, @Query("scope") int type);

    @GET("{api_version}/publishers-feed/new")
    Observable<NewItemsCountResponse> getPublishersFeed(@Path("api_version") int version, @Query("last_item_id") long items_after_id);

    @GET("thread-read/")
    Observable<JsonObject> markThreadRead(@Query("item_id") long item_id);

    @GET("opinions/{user_id}")
    Observable<OpinionsResponse> getOpinions(@Path("user_id") long user_id, @Query("limit") int limit, @Query("offset") int offset);

    @GET("thread/{id}")
    Observable<JsonObject> getThread(@Path("id") long thread_id, @Query("limit") int limit, @Query("min_message_id") Long min_message_id);

    @FormUrlEncoded
    @POST("post-opinion")
    Observable<JsonObject> postOpinion(@Field("user_id") long user_id, @Field("opinion") String opinion, @Field("ttn") String ttn, @Field("recommend") int recommend);

    @Multipart
    @POST("post")
    Observable<JsonObject> postPhoto(@Part("photo[]\"; filename=\"ignored.jpg\"") RequestBody part, @Part("recipient_id") long userType2RecipientId);


    @GET("get-brands")
    Observable<JsonArray> getBrands(@Query("cat_id") Long catId, @Query("region_id") Integer region_id, @Query("name") String name);

    //region ------- CONNECTION ------- //
    @GET("auth-by-google")
    Observable<JsonObject> authByGoogle(@Query("oauth") String access_token);
    //endregion

    //region ---- broadcasts ----

    @GET("broadcast-users")
    Observable<JsonObject> getBroadcastUsers(@Query("broadcast_id") String broadcastId,
                                       @Query("limit") int limit,
                                       @Query("offset") int offset);


    @GET("broadcast-messages")
    Observable<JsonObject> getBroadcastMessages(@Query("broadcast_id") String broadcastId,
                                          @Query("limit") int limit,
                                          @Query("offset") Integer offset);

    @FormUrlEncoded
    @POST("post")
    Observable<JsonObject> postMessage(@Field("text") String text, @Field("recipient_id") long recipient_id,
                                 @Field("item_id") Long item_id, @Field("order") Integer order);

    @Multipart
    @POST("post-broadcast")
    Observable<JsonObject> postBroadcastPhoto(@Query("name") String name, @Part("photo[]\"; filename=\"ignored.jpg\"") RequestBody photo, @Query("broadcast_id") String broadcastId, @Query("broadcast_group") String broadcastGroupId, @Query("recipient_ids") String recipientsJson);

    @GET("set-package-name")
    Observable<JsonObject> setPackageName(@Query("ttn") String gcmRegistrationId, @Query("package_name") String uniqueAppId);

    @FormUrlEncoded
    @POST("post-broadcast")
    Observable<JsonObject> postBroadcast(@Field("name") String name, @Field("text") String message, @Field("broadcast_id") String broadcastId, @Field("broadcast_group") String broadcastGroupId, @Field("recipient_ids") String recipientsJson);


    //endregion

    @GET("regions")
    Observable<JsonObject> getRegions();

    //region ------- NOTIFICATIONS ------- //

    @GET("drop-unread-count/")
    Observable<JsonObject> dropUnreadCount(@Query("user_id") long user_id);

    @GET("notification-read/")
    Observable<JsonObject> markNotificationRead(@Query("item_id") String notificationId);

    @GET("notifications/{notification_type}/")
    Observable<JsonObject> getNotificationsByType(@Path("notification_type") String notification_type, @Query("ext_id") String notification_id);
    //endregion

    @GET("broadcasts")
    Observable<JsonObject> getBroadcasts();

    @GET("event")
    Observable<JsonObject> getEvent(@Query("event_id") long event_id);

    @GET("last-visit")
    Observable<JsonObject> getLastVisit(@Query("user_ids") String user_ids);

    @GET("get-mobile-structure")
    Observable<JsonObject> getMobileStructure();

    @GET("thread-hide")
    Observable<JsonObject> hideThread(@Query("item_id") long item_id);

    /**
     * The version segment is fixed in this path, not passed in as it is in getPublishersFeed.
     */
    @GET("1/city-suggests")
    Observable<CitiesResponse> getCitySuggests(@Query("city_name") String name);

    @GET("filters")
    Observable<JsonObject> getFilters();


    @GET("add-friend")
    Observable<JsonObject> addFriend(@Query("friend_id") long friend_id);


}
