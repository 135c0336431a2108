/*
 * Stateless singleton map function that casts each emitted item to JsonObject and returns
 * DrabetroApiService.storeCategories's result for it; a non-JsonObject item throws
 * ClassCastException.
 */
package vc.k908.drabetro.network;

import com.google.gson.JsonObject;

import rx.functions.Func1;

final class StatusMapper implements Func1 {

    private static final StatusMapper INSTANCE = new StatusMapper();

    public static Func1 getInstance() {
        return INSTANCE;
    }

    private StatusMapper() {
    }

    @Override
    public Object call(Object o) {
        return DrabetroApiService.storeCategories(
                (JsonObject) o);
    }
}
