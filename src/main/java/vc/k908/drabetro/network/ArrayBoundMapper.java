/*
 * Adapts an Rx map step: each emitted item is cast to JsonArray and passed to parseUsers on the
 * captured service instance, whose return value becomes the mapped item.
 */
package vc.k908.drabetro.network;

import com.google.gson.JsonArray;

import rx.functions.Func1;

final class ArrayBoundMapper implements Func1 {

    private final DrabetroApiService ref;

    private ArrayBoundMapper(DrabetroApiService ref) {
        this.ref = ref;
    }

    public static Func1 of(DrabetroApiService ref) {
        return new ArrayBoundMapper(ref);
    }

    @Override
    public Object call(Object o) {
        return ref.parseUsers(
                (JsonArray) o);
    }
}
