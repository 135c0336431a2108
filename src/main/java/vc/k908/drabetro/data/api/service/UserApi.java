package vc.k908.drabetro.data.api.service;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

import vc.k908.drabetro.data.api.response.AvatarResponse;
import vc.k908.drabetro.data.api.response.BaseResponse;
import vc.k908.drabetro.data.api.response.RewardResponse;
import vc.k908.drabetro.data.api.response.UserResponse;

/**
 * Retrofit interface for user profiles, avatar upload, payment, profile edits and friend links.
 */
public interface UserApi {

    @GET("{api_version}/user/me")
    Observable<UserResponse> getMe(@Path("api_version") int apiVersion);

    @GET("{api_version}/user/{user_id}")
    Observable<UserResponse> getUser(@Path("api_version") int apiVersion, @Path("user_id") long userId);

    /**
     * Uses the same quoted part-name trick as photo upload to send the file as picture.jpg.
     */
    @Multipart
    @POST("{api_version}/update-avatar")
    Observable<AvatarResponse> updateAvatar(
            @Path("api_version") int apiVersion,
            @Part("file\"; filename=\"picture.jpg\" ") RequestBody file);

    @GET("{api_version}/user/pay")
    Observable<BaseResponse> pay(
            @Path("api_version") int apiVersion,
            @Query("type") String type);

    /**
     * This PUT carries every profile value as a query parameter. The primitive city id is always
     * sent, while a null String is dropped.
     */
    @PUT("{api_version}/profile")
    Observable<BaseResponse> updateProfile(
            @Path("api_version") int apiVersion,
            @Query("name") String name, @Query("city_id") int city, @Query("phone") String phone,
            @Query("country") String countryCode, @Query("sex") String sex,
            @Query("birthday") String birthday);

    /**
     * The friend calls return Response wrappers, so they fit ApiTransformers.responseTransformer;
     * addFriend's body may also hold a reward.
     */
    @GET("remove-friend")
    Observable<Response<BaseResponse>> removeFriend(@Query("friend_id") long friendId);

    @GET("add-friend")
    Observable<Response<RewardResponse>> addFriend(@Query("friend_id") long friendId);
}
