/*
 * Stateless singleton map function that casts each emitted item to JsonObject and returns
 * DrabetroApiService.storeFilters's result for it; a non-JsonObject item throws
 * ClassCastException.
 */
package vc.k908.drabetro.network;

import com.google.gson.JsonObject;

import rx.functions.Func1;

final class LikesMapper implements Func1 {

    private static final LikesMapper INSTANCE = new LikesMapper();

    public static Func1 getInstance() {
        return INSTANCE;
    }

    private LikesMapper() {
    }

    @Override
    public Object call(Object o) {
        return DrabetroApiService.storeFilters(
                (JsonObject) o);
    }
}
