/*
 * Map function that holds one DrabetroApiService instance and forwards each emitted item, cast to
 * JsonObject, to that instance's storeMessageThreads, so the state of the instance passed to of is
 * what handles the response.
 */
package vc.k908.drabetro.network;

import com.google.gson.JsonObject;

import rx.functions.Func1;

final class ServiceBoundMapper implements Func1 {

    private final DrabetroApiService ref;

    private ServiceBoundMapper(DrabetroApiService drabetroApiService) {
        this.ref = drabetroApiService;
    }

    public static Func1 of(DrabetroApiService ref) {
        return new ServiceBoundMapper(ref);
    }

    @Override
    public Object call(Object o) {
        return ref.storeMessageThreads(
                (JsonObject) o);
    }
}
