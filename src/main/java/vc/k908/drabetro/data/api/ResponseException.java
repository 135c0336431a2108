/*
 * Unchecked exception thrown by BaseResponse.checkResponse, keeping the rejected Retrofit Response
 * for callers to inspect.
 */
package vc.k908.drabetro.data.api;

import retrofit2.Response;

public class ResponseException extends RuntimeException {

    public Response response;

    public ResponseException(Response response) {
        this.response = response;
    }
}
