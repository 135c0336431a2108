/*
 * RxJava mapping function bound to one ApiService; each emitted value is cast to FiltersResponse
 * and replaced by that service's saveFilters result.
 */
package vc.k908.drabetro.data.repository;

import vc.k908.drabetro.data.api.response.FiltersResponse;

final class TmpNameMapper implements rx.functions.Func1 {
    private final ApiService source;

    private TmpNameMapper(ApiService apiService) {
        source = apiService;
    }

    public static rx.functions.Func1 create(ApiService apiService) {
        return new TmpNameMapper(apiService);
    }

    @Override
    public Object call(Object obj) {
        return source.saveFilters((FiltersResponse) obj);
    }
}
