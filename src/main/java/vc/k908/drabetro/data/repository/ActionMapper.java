/*
 * Shared stateless Func1 that maps each JsonObject through ItemsRepository.extractTmpName; one
 * static instance is reused since the mapper keeps no state.
 */
package vc.k908.drabetro.data.repository;

import com.google.gson.JsonObject;

import rx.functions.Func1;

final class ActionMapper implements Func1<JsonObject, Object> {

    private static final ActionMapper instance = new ActionMapper();

    private ActionMapper() {
    }

    public static Func1<JsonObject, Object> getInstance() {
        return instance;
    }

    @Override
    public Object call(JsonObject o) {
        return ItemsRepository.extractTmpName(o);
    }

}
