/*
 * Stateless singleton RxJava mapping function that casts each emitted value to ArrayList and
 * returns ApiService.indexRewardsById of it.
 */
package vc.k908.drabetro.data.repository;

import java.util.ArrayList;

final class ItemsExtractor implements rx.functions.Func1 {
    private static final ItemsExtractor instance = new ItemsExtractor();

    private ItemsExtractor() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return ApiService.indexRewardsById((ArrayList) obj);
    }
}
