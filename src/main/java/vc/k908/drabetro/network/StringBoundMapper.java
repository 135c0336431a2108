package vc.k908.drabetro.network;

import com.google.gson.JsonObject;

import rx.c.e_2;

/**
 * Binds one path string so storeMessages receives it along with each JsonObject passed in.
 */
final class StringBoundMapper implements e_2 {

    private final String path;

    private StringBoundMapper(String path) {
        this.path = path;
    }

    public static e_2 of(String path) {
        return new StringBoundMapper(path);
    }

    @Override
    public Object call(Object o) {
        return DrabetroApiService.storeMessages(path,
                (JsonObject) o);
    }
}
