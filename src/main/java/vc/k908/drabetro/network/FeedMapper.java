package vc.k908.drabetro.network;

import com.google.gson.JsonObject;

import rx.c.e_2;

/**
 * Stateless and shared; hands each JsonObject to acknowledgeRegister and returns its result
 * unchanged.
 */
final class FeedMapper implements e_2 {

    private static final FeedMapper INSTANCE = new FeedMapper();

    public static e_2 getInstance() {
        return INSTANCE;
    }

    private FeedMapper() {
    }

    @Override
    public Object call(Object o) {
        return DrabetroApiService.acknowledgeRegister(
                (JsonObject) o);
    }
}
