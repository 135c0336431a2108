/*
 * Map function that captures localId when it is created through of and passes it, together with
 * each emitted item cast to JsonObject, to DrabetroApiService.applyClearThread, returning that
 * call's result.
 */
package vc.k908.drabetro.network;

import com.google.gson.JsonObject;

import rx.functions.Func1;

final class LongBoundMapper implements Func1 {

    private final long localId;

    private LongBoundMapper(long localId) {
        this.localId = localId;
    }

    public static Func1 of(long localId) {
        return new LongBoundMapper(localId);
    }

    @Override
    public Object call(Object o) {
        return DrabetroApiService.applyClearThread(localId,
                (JsonObject) o);
    }
}
