package vc.k908.drabetro.network;

import com.google.gson.JsonObject;

import rx.c.e_2;

/**
 * Stateless and shared; forwards JsonObject input to storeCategories, not storeCategoryList.
 */
final class StatusMapper implements e_2 {

    private static final StatusMapper INSTANCE = new StatusMapper();

    public static e_2 getInstance() {
        return INSTANCE;
    }

    private StatusMapper() {
    }

    @Override
    public Object call(Object o) {
        return DrabetroApiService.storeCategories(
                (JsonObject) o);
    }
}
