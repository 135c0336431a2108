/*
 * Stateless singleton RxJava callback that casts each emitted value to FiltersResponse and calls
 * throwIfError on it, so an error response surfaces as an exception in the chain.
 */
package vc.k908.drabetro.data.repository;

import vc.k908.drabetro.data.api.response.BaseResponse;
import vc.k908.drabetro.data.api.response.FiltersResponse;

final class CompleteAction implements rx.functions.Action1 {
    private static final CompleteAction instance = new CompleteAction();

    private CompleteAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ((BaseResponse) ((FiltersResponse) obj)).throwIfError();
    }
}
