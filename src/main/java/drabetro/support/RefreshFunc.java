/*
 * Maps each interval tick to the presenter's fetchCurrent observable, which lets scheduleRefresh
 * flatMap ticks into price loads.
 */
package drabetro.support;

import rx.functions.Func1;

final class RefreshFunc implements Func1 {

    private final MainPresenter presenter;

    private RefreshFunc(MainPresenter presenter) {
        this.presenter = presenter;
    }

    public static Func1 create(MainPresenter presenter) {
        return new RefreshFunc(presenter);
    }

    @Override public Object call(Object o1) {
        return presenter.fetchCurrent((Long) o1);
    }

}
