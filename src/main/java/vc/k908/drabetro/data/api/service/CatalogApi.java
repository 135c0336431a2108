package vc.k908.drabetro.data.api.service;

import com.google.gson.JsonObject;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

import vc.k908.drabetro.data.api.response.FiltersResponse;
import vc.k908.drabetro.data.api.response.RewardsResponse;

/**
 * Retrofit interface for catalog data: categories as raw JSON, a paged rewards list and filters.
 */
public interface CatalogApi {

    @GET("categories")
    Observable<JsonObject> getCategories();

    /**
     * Uses limit/offset paging; for example, limit 20 with offset 40 asks for the third page of
     * 20.
     */
    @GET("{api_version}/rewards/list")
    Observable<RewardsResponse> getRewards(@Path("api_version") int apiVersion, @Query("limit") int limit,
                                        @Query("offset") int offset);

    @GET("filters")
    Observable<FiltersResponse> getFilters();

}
