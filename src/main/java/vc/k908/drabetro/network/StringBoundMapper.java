/*
 * Map function that captures a path string through of and passes it, with each emitted item cast
 * to JsonObject, to DrabetroApiService.storeMessages, returning that call's result.
 */
package vc.k908.drabetro.network;

import com.google.gson.JsonObject;

import rx.functions.Func1;

final class StringBoundMapper implements Func1 {

    private final String path;

    private StringBoundMapper(String path) {
        this.path = path;
    }

    public static Func1 of(String path) {
        return new StringBoundMapper(path);
    }

    @Override
    public Object call(Object o) {
        return DrabetroApiService.storeMessages(path,
                (JsonObject) o);
    }
}
