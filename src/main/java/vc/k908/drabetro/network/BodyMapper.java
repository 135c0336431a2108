/*
 * Stateless singleton map function that casts each emitted item to JsonObject and returns
 * DrabetroApiService.acknowledgeResponse's result for it; a non-JsonObject item throws
 * ClassCastException.
 */
package vc.k908.drabetro.network;

import com.google.gson.JsonObject;

import rx.functions.Func1;

final class BodyMapper implements Func1 {

    private static final BodyMapper INSTANCE = new BodyMapper();

    public static Func1 getInstance() {
        return INSTANCE;
    }

    private BodyMapper() {

    }

    @Override
    public Object call(Object o) {
        return DrabetroApiService.acknowledgeResponse(
                (JsonObject) o);
    }
}
