/*
 * Stateless singleton Func1 that applyErrorMapping passes to flatMap. Each item is cast to a
 * Retrofit Response and handed to ApiTransformers.toObservable.
 */
package vc.k908.drabetro.data.api;

import retrofit2.Response;

import rx.functions.Func1;

final class ErrorMapFunc implements Func1 {
    private static final ErrorMapFunc instance = new ErrorMapFunc();

    private ErrorMapFunc() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object response) {
        return ApiTransformers.toObservable((Response) response);
    }
}
