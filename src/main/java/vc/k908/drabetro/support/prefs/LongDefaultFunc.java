/*
 * Maps each preference key from RxPreferences.observeLong to the long stored under it. The default
 * is kept as an Integer and widened inside readLong, so 5 becomes 5L.
 */
package vc.k908.drabetro.support.prefs;

import rx.functions.Func1;

final class LongDefaultFunc implements Func1 {

    private final RxPreferences store;
    private final Integer defaultValue;

    private LongDefaultFunc(RxPreferences store, Integer defaultValue) {
        this.store = store;
        this.defaultValue = defaultValue;
    }

    public static Func1 create(RxPreferences store, Integer defaultValue) {
        return new LongDefaultFunc(store, defaultValue);
    }

    @Override public Object call(Object o1) {
        return this.store.readLong(this.defaultValue, (String) o1);
    }

}
