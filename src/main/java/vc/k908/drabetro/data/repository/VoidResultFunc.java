/*
 * RxJava mapping function bound to one ApiService; it casts each emitted value to Void and returns
 * that service's loadRewardsMerged result for it.
 */
package vc.k908.drabetro.data.repository;

final class VoidResultFunc implements rx.functions.Func1 {
    private final ApiService source;

    private VoidResultFunc(ApiService apiService) {
        source = apiService;
    }

    public static rx.functions.Func1 create(ApiService apiService) {
        return new VoidResultFunc(apiService);
    }

    @Override
    public Object call(Object obj) {
        return source.loadRewardsMerged((Void) obj);
    }
}
