/*
 * Stateless singleton map function that casts each emitted item to JsonObject and returns
 * DrabetroApiService.acknowledgeSend's result for it; a non-JsonObject item throws
 * ClassCastException.
 */
package vc.k908.drabetro.network;

import com.google.gson.JsonObject;

import rx.functions.Func1;

final class ProfileMapper implements Func1 {

    private static final ProfileMapper INSTANCE = new ProfileMapper();

    public static Func1 getInstance() {
        return INSTANCE;
    }

    private ProfileMapper() {
    }

    @Override
    public Object call(Object o) {
        return DrabetroApiService.acknowledgeSend(
                (JsonObject) o);
    }
}
