/*
 * Rx map function that passes each emitted JsonObject to its DrabetroApiService's applyEvents. An
 * item that is not a JsonObject fails with ClassCastException.
 */
package vc.k908.drabetro.network;

import com.google.gson.JsonObject;

import rx.functions.Func1;

final class ResultMapper implements Func1 {
    private final DrabetroApiService owner;

    private ResultMapper(DrabetroApiService owner) {
        this.owner = owner;
    }

    public static Func1 create(DrabetroApiService owner) {
        return new ResultMapper(owner);
    }

    public Object call(Object jsonObject) {
        return owner.applyEvents((JsonObject) jsonObject);
    }
}
