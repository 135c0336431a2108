/*
 * Stateless singleton map function that casts each emitted item to JsonObject and returns
 * DrabetroApiService.acknowledgeRegister's result for it; a non-JsonObject item throws
 * ClassCastException.
 */
package vc.k908.drabetro.network;

import com.google.gson.JsonObject;

import rx.functions.Func1;

final class FeedMapper implements Func1 {

    private static final FeedMapper INSTANCE = new FeedMapper();

    public static Func1 getInstance() {
        return INSTANCE;
    }

    private FeedMapper() {
    }

    @Override
    public Object call(Object o) {
        return DrabetroApiService.acknowledgeRegister(
                (JsonObject) o);
    }
}
