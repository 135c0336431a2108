/*
 * Maps each preference key emitted by RxPreferences.observeInt to the int stored under it at that
 * moment, or to the default fixed at creation when the key is absent.
 */
package vc.k908.drabetro.support.prefs;

import rx.functions.Func1;

final class IntDefaultFunc implements Func1 {

    private final RxPreferences store;
    private final Integer defaultValue;

    private IntDefaultFunc(RxPreferences store, Integer defaultValue) {
        this.store = store;
        this.defaultValue = defaultValue;
    }

    public static Func1 create(RxPreferences store, Integer defaultValue) {
        return new IntDefaultFunc(store, defaultValue);
    }

    @Override public Object call(Object o1) {
        return this.store.readInt(this.defaultValue, (String) o1);
    }

}
