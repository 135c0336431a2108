/*
 * Map function that captures two strings through of and passes them to
 * DrabetroApiService.handleGooglePlusLogin in the order path, name, followed by each emitted item
 * cast to JsonObject.
 */
package vc.k908.drabetro.network;

import com.google.gson.JsonObject;

import rx.functions.Func1;

final class TwoStringBoundMapper implements Func1 {

    private final String path;
    private final String name;

    private TwoStringBoundMapper(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public static Func1 of(String path, String name) {
        return new TwoStringBoundMapper(path, name);
    }

    @Override
    public Object call(Object o) {
        return DrabetroApiService.handleGooglePlusLogin(path,name,
                (JsonObject) o);
    }
}
