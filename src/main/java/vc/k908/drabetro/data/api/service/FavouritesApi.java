/*
 * Retrofit interface for reading the current user's favourites page and toggling a single
 * favourite by used_id.
 */
package vc.k908.drabetro.data.api.service;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

import vc.k908.drabetro.data.api.response.ItemsResponse;
import vc.k908.drabetro.data.api.response.RewardResponse;

public interface FavouritesApi {

    @GET("{api_version}/used/list/favourites/me")
    Observable<ItemsResponse> getFavourites(
            @Path("api_version") int apiVersion,
            @Query("limit") int limit,
            @Query("offset") int offset);

    /**
     * Add and remove both return RewardResponse, so a reward may come back with either call.
     */
    @GET("add-favourite")
    Observable<RewardResponse> addFavourite(@Query("used_id") long id);

    @GET("remove-favourite")
    Observable<RewardResponse> removeFavourite(@Query("used_id") long id);
}
