/*
 * Stateless singleton map function that casts each emitted item to JsonObject and returns
 * DrabetroApiService.storeCategoryList's result for it; a non-JsonObject item throws
 * ClassCastException.
 */
package vc.k908.drabetro.network;

import com.google.gson.JsonObject;

import rx.functions.Func1;

final class CountMapper implements Func1 {

    private static final CountMapper INSTANCE = new CountMapper();

    public static Func1 getInstance() {
        return INSTANCE;
    }

    private CountMapper() {
    }

    @Override
    public Object call(Object o) {
        return DrabetroApiService.storeCategoryList(
                (JsonObject) o);
    }
}
