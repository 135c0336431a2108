package vc.k908.drabetro.network;

import com.google.gson.JsonObject;

import rx.functions.Func1;

/**
 * Stateless singleton that exposes DrabetroApiService.storeBroadcasts as an Rx map function.
 */
final class JsonMapperS implements Func1 {
    private static final JsonMapperS INSTANCE = new JsonMapperS();

    private JsonMapperS() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    public Object call(Object jsonObject) {
        return DrabetroApiService.storeBroadcasts((JsonObject) jsonObject);
    }
}
