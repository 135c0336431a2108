package vc.k908.drabetro.network;

import com.google.gson.JsonObject;

import rx.c.e_2;

/**
 * Stateless and shared; input other than a JsonObject fails with ClassCastException before
 * storeCategoryList runs.
 */
final class CountMapper implements e_2 {

    private static final CountMapper INSTANCE = new CountMapper();

    public static e_2 getInstance() {
        return INSTANCE;
    }

    private CountMapper() {
    }

    @Override
    public Object call(Object o) {
        return DrabetroApiService.storeCategoryList(
                (JsonObject) o);
    }
}
