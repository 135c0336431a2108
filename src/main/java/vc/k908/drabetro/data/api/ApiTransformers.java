/*
 * Turns a stream of Retrofit Response objects into a completion signal. responseTransformer hands
 * out the ResponseCheckFunc singleton, which calls applyErrorMapping; that flatMaps each response
 * through ErrorMapFunc into toObservable.
 */
package vc.k908.drabetro.data.api;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;

import vc.k908.drabetro.data.api.response.BaseResponse;

public class ApiTransformers {

    @SuppressWarnings("unchecked")
    public static <T extends BaseResponse> Observable.Transformer<Response<T>, Void>
    responseTransformer() {
        return ResponseCheckFunc.getInstance();
    }

    static Observable applyErrorMapping(Observable observable) {
        return observable.flatMap(ErrorMapFunc.getInstance());
    }

    // Emits null for a successful body, otherwise fails with an HttpException
    static Observable toObservable(Response response) {
        // The cast relies on the body type extending BaseResponse, as responseTransformer's bound
        // requires. A null body or a status other than success/ok both become an error.
        if (response.body() != null && ((BaseResponse) response.body()).isSuccess()) {
            return Observable.just(null);
        }
        return Observable.error(new HttpException(response));
    }
}
