package vc.k908.drabetro.network;

import com.google.gson.JsonObject;

import rx.c.e_2;

/**
 * Stateless and shared; casts input to JsonObject and returns acknowledgeResponse's result.
 */
final class BodyMapper implements e_2 {

    private static final BodyMapper INSTANCE = new BodyMapper();

    public static e_2 getInstance() {
        return INSTANCE;
    }

    private BodyMapper() {

    }

    @Override
    public Object call(Object o) {
        return DrabetroApiService.acknowledgeResponse(
                (JsonObject) o);
    }
}
