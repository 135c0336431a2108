package vc.k908.drabetro.network;

import com.google.gson.JsonObject;

import rx.functions.Func1;

/**
 * Stateless singleton that exposes DrabetroApiService.validateResponse as an Rx map function.
 */
final class JsonMapperW implements Func1 {
    private static final JsonMapperW INSTANCE = new JsonMapperW();

    private JsonMapperW() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    public Object call(Object jsonObject) {
        return DrabetroApiService.acknowledgeSync((JsonObject) jsonObject);
    }
}
