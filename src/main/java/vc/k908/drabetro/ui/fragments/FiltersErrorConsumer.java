/*
 * Stateless Action1 that casts each item it receives to Throwable and passes it to the static
 * FragmentFilters.logError.
 */
package vc.k908.drabetro.ui.fragments;

import rx.functions.Action1;

final class FiltersErrorConsumer implements Action1 {
    /**
     * One shared instance is enough because the class holds no state; create always returns it.
     */
    private static final FiltersErrorConsumer INSTANCE = new FiltersErrorConsumer();

    private FiltersErrorConsumer() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        FragmentFilters.logError((Throwable) obj);
    }
}
