package vc.k908.drabetro.network;

import com.google.gson.JsonObject;

import rx.functions.Func1;

/**
 * Stateless singleton that exposes DrabetroApiService.acknowledgeUpdate as an Rx map function.
 */
final class JsonMapperQ implements Func1 {
    private static final JsonMapperQ INSTANCE = new JsonMapperQ();

    private JsonMapperQ() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    public Object call(Object jsonObject) {
        return DrabetroApiService.acknowledgeUpdate((JsonObject) jsonObject);
    }
}
