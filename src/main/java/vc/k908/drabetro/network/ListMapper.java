/*
 * Stateless singleton map function that casts each emitted item to JsonObject and returns
 * DrabetroApiService.storeRegions's result; a non-JsonObject item throws ClassCastException.
 */
package vc.k908.drabetro.network;

import com.google.gson.JsonObject;

import rx.functions.Func1;

final class ListMapper implements Func1 {

    private static final ListMapper INSTANCE = new ListMapper();

    public static Func1 getInstance() {
        return INSTANCE;
    }

    private ListMapper() {
    }

    @Override
    public Object call(Object o) {
        return DrabetroApiService.storeRegions(
                (JsonObject) o);
    }
}
