package vc.k908.drabetro.data.api.service;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.Single;

import vc.k908.drabetro.data.api.entities.ItemMarketInfo;
import vc.k908.drabetro.data.api.response.BaseResponse;
import vc.k908.drabetro.data.api.response.ProductsResponse;

/**
 * Retrofit interface for configuration, push-token registration and the product list.
 */
public interface MiscApi {

    /**
     * Returns a Single, which emits exactly one value or an error instead of a stream.
     */
    @GET("{api_version}/config")
    Single<ItemMarketInfo> getConfig(@Path("api_version") int apiVersion);

    /**
     * Wrapping the reply in Response exposes the HTTP status and fits
     * ApiTransformers.responseTransformer. ApiInterceptor still appends its own access_token when
     * TokenStore holds a non-empty one.
     */
    @GET("save-token")
    Observable<Response<BaseResponse>> saveToken(@Query("access_token") String accessToken,
                                              @Query("device_token") String deviceToken,
                                              @Query("device_id") String deviceId,
                                              @Query("package_name") String packageName);

    @GET("{api_version}/products/list")
    Observable<ProductsResponse> getProducts(@Path("api_version") int apiVersion);
}
