/*
 * RxJava mapping function holding a fixed index; each emitted value is cast to Map and passed with
 * that index to ApiService.rewardById.
 */
package vc.k908.drabetro.data.repository;

import java.util.Map;

final class IndexedMapFunc implements rx.functions.Func1 {
    private final int index;

    private IndexedMapFunc(int i) {
        index = i;
    }

    public static rx.functions.Func1 create(int i) {
        return new IndexedMapFunc(i);
    }

    @Override
    public Object call(Object obj) {
        return ApiService.rewardById(index, (Map) obj);
    }
}
