/*
 * Retrofit interface for authentication calls. A path starting with {api_version} puts the version
 * in the URL itself, and ApiInterceptor adds an api_version query only when the final URL lacks an
 * "api/<number>" segment.
 */
package vc.k908.drabetro.data.api.service;

import com.google.gson.JsonObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

import vc.k908.drabetro.data.api.response.CookieResponse;

public interface AuthApi {

    @GET("{api_version}/auth")
    Observable<CookieResponse> getAuth(@Path("api_version") int apiVersion);

    /**
     * Sends a form-encoded POST with a caller-built Authorization header and returns the raw JSON
     * rather than a BaseResponse.
     */
    @FormUrlEncoded
    @POST("token")
    Observable<JsonObject> login(@Header("Authorization") String basicAuth,
                              @Field("grant_type") String grantType,
                              @Field("username") String login,
                              @Field("password") String password);

    /**
     * Passes the email as a query string on a GET.
     */
    @GET("reset-pass")
    Observable<JsonObject> resetPassword(@Query("email") String email);

}
