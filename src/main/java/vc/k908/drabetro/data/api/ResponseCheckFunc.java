/*
 * Singleton transformer returned through responseTransformer's unchecked cast. It casts the
 * incoming stream to Observable and delegates to ApiTransformers.applyErrorMapping.
 */
package vc.k908.drabetro.data.api;

import rx.Observable;

final class ResponseCheckFunc implements Observable.Transformer {
    private static final ResponseCheckFunc instance = new ResponseCheckFunc();

    private ResponseCheckFunc() {
    }

    public static Observable.Transformer getInstance() {
        return instance;
    }

    @Override
    public Object call(Object observable) {
        return ApiTransformers.applyErrorMapping((Observable) observable);
    }
}
