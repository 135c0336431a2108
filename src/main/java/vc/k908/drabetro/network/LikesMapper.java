package vc.k908.drabetro.network;

import com.google.gson.JsonObject;

import rx.c.e_2;

/**
 * Stateless and shared; casts input to JsonObject and returns the result of storeFilters.
 */
final class LikesMapper implements e_2 {

    private static final LikesMapper INSTANCE = new LikesMapper();

    public static e_2 getInstance() {
        return INSTANCE;
    }

    private LikesMapper() {
    }

    @Override
    public Object call(Object o) {
        return DrabetroApiService.storeFilters(
                (JsonObject) o);
    }
}
