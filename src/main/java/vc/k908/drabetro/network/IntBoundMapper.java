/*
 * Map function that fixes a page number when it is created through of, then passes that page with
 * each emitted JsonObject to storeNotifications on the captured service, so every response is
 * handled with the page it was built for.
 */
package vc.k908.drabetro.network;

import com.google.gson.JsonObject;

import rx.functions.Func1;

final class IntBoundMapper implements Func1 {

    private final DrabetroApiService ref;
    private final int page;

    private IntBoundMapper(DrabetroApiService ref, int page) {
        this.ref = ref;
        this.page = page;
    }

    public static Func1 of(DrabetroApiService ref, int page) {
        return new IntBoundMapper(ref, page);
    }

    @Override public Object call(Object o) {
        return ref.storeNotifications(page,
                (JsonObject) o);
    }
}
