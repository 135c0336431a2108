package vc.k908.drabetro.data.api.service;

import okhttp3.RequestBody;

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

import vc.k908.drabetro.data.api.response.BaseResponse;
import vc.k908.drabetro.data.api.response.PublishersFeedResponse;
import vc.k908.drabetro.data.api.response.RenewResponse;
import vc.k908.drabetro.data.api.response.UsedIdResponse;
import vc.k908.drabetro.data.api.entities.ItemResponse;
import vc.k908.drabetro.models.response.UsedItemsResponse;

/**
 * Retrofit interface for second-hand listings: paged lists, single items, search, the publishers
 * feed, photo upload, create or edit, renewal and sold flags. Versioned paths take apiVersion as
 * their first argument; the unversioned calls rely on ApiInterceptor to add api_version=4.
 */
public interface UsedItemsApi {

    /**
     * "active" is sent as an int flag rather than a boolean, with limit/offset paging.
     */
    @GET("{api_version}/used/list/me")
    Observable<UsedItemsResponse> getMyUsedItems(
            @Path("api_version") int apiVersion,
            @Query("active") int active,
            @Query("limit") int limit,
            @Query("offset") int offset);

    @GET("{api_version}/used/{used_id}")
    Observable<ItemResponse> getUsedItem(@Path("api_version") int apiVersion, @Path("used_id") long usedId);

    @GET("{api_version}/used/list/{user_id}")
    Observable<UsedItemsResponse> getUserUsedItems(
            @Path("api_version") int apiVersion,
            @Path("user_id") long userId,
            @Query("limit") int limit,
            @Query("offset") int offset);

    /**
     * Unlike the other list calls, offset comes before limit here, so callers must pass the
     * arguments in this order.
     */
    @GET("{api_version}/used/list/similar/{item_id}")
    Observable<UsedItemsResponse> getSimilarUsedItems(
            @Path("api_version") int apiVersion,
            @Path("item_id") long itemId,
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Query("promoted") int promoted);

    @GET("{api_version}/used/list")
    Observable<UsedItemsResponse> searchUsedItems(
            @Path("api_version") int apiVersion,
            @Query("brand_id") Integer brandId,
            @Query("condition") String condition,
            @Query("price_from") Integer priceFrom,
            @Query("price_to") Integer priceTo,
            @Query("size_from") Integer sizeFrom,
            @Query("size_to") Integer sizeTo,
            @Query("region_id") Integer regionId,
            @Query("sort") String sort,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("mobile_category_id") Integer multisearchId);

    /**
     * Hits the same endpoint as searchUsedItems but adds free-text "query"; its category id comes
     * first here instead of last.
     */
    @GET("{api_version}/used/list")
    Observable<UsedItemsResponse> searchUsedItemsByQuery(
            @Path("api_version") int apiVersion,
            @Query("mobile_category_id") Integer categoryId,
            @Query("query") String query,
            @Query("brand_id") Integer brandId,
            @Query("condition") String condition,
            @Query("price_from") Integer priceFrom,
            @Query("price_to") Integer priceTo,
            @Query("size_from") Integer sizeFrom,
            @Query("size_to") Integer sizeTo,
            @Query("region_id") Integer regionId,
            @Query("sort") String sort,
            @Query("limit") int limit,
            @Query("offset") int offset);

    /**
     * A null lastItemId drops the last_item_id parameter entirely.
     */
    @GET("{api_version}/publishers-feed")
    Observable<PublishersFeedResponse> getPublishersFeed(@Path("api_version") int apiVersion,
                                                  @Query("last_item_id") Long lastItemId);

    //Renews the listing date
    @GET("renew-used")
    Observable<RenewResponse> renewUsed(@Query("used_id") long itemId);

    /**
     * The part name closes the name quote itself, so the Content-Disposition header reads
     * name="file"; filename="picture.jpg", which gives the upload a file name.
     */
    @Multipart
    @POST("upload-used-photo")
    Observable<JsonObject> uploadPhoto(@Part("file\"; filename=\"picture.jpg\" ") RequestBody file);

    @FormUrlEncoded
    @POST("add-edit-used")
    Observable<UsedIdResponse> addEditUsed(
            @Field("item_name") String itemName,
            @Field("text") String text,
            @Field("price") String price,
            @Field("last_category_id") Long cat2Id,
            @Field("delivery_region") String deliveryRegion,
            @Field("brand_name") String brandName,
            @Field("size") String size,
            @Field("sex") Integer sex,
            @Field("condition") Integer condition,
            @Field("photo_order") String photoOrder,
            @Field("used_id") Long usedId);

    /**
     * markSold and markUnsold return only the status fields, so success is read with isSuccess or
     * throwIfError.
     */
    @GET("mark-sold")
    Observable<BaseResponse> markSold(@Query("used_id") long usedId);

    @GET("mark-unsold")
    Observable<BaseResponse> markUnsold(@Query("used_id") long usedId);

}
