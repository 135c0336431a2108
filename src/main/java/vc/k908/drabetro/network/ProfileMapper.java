package vc.k908.drabetro.network;

import com.google.gson.JsonObject;

import rx.c.e_2;

/**
 * Stateless, so one shared instance serves every call; input must be a JsonObject.
 */
final class ProfileMapper implements e_2 {

    private static final ProfileMapper INSTANCE = new ProfileMapper();

    public static e_2 getInstance() {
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
