/*
 * Base Gson model for server replies carrying status, message and a numeric code. isSuccess
 * decides success from status alone; throwIfError and checkResponse turn a failed reply into an
 * exception.
 */
package vc.k908.drabetro.data.api.response;

import com.google.gson.annotations.SerializedName;

import retrofit2.Response;

import vc.k908.drabetro.data.api.ResponseException;
import drabetro.support.ApiException;

public class BaseResponse {
    public static final String STATUS_SUCCESS = "success";
    public static final String STATUS_OK = "ok";

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("code")
    Integer code;

    @SerializedName("error_code")
    Integer errorCode;

    /**
     * Prefers "code", then "error_code", then 0. For example, {"error_code":7} gives 7, and a
     * reply with both fields uses code.
     */
    public int getCode() {
        return code == null ? (errorCode == null ? 0 : errorCode) : code;
    }

    /**
     * The comparison is case-sensitive, so "OK" or a missing status counts as failure.
     */
    public boolean isSuccess() {
        return status != null && (status.equals(STATUS_SUCCESS) || status.equals(STATUS_OK));
    }

    public void throwIfError() {
        if (!isSuccess()) {
            throw new ApiException(getCode(), message);
        }
    }

    /**
     * A null body is rejected as well, so callers can pass a Response whose body failed to parse.
     */
    public static void checkResponse(Response response, BaseResponse baseResponse) {
        if (baseResponse == null || !baseResponse.isSuccess()) {
            throw new ResponseException(response);
        }
    }
}
