/*
 * Maps each preference key emitted by RxPreferences.observeBoolean to the boolean stored under it
 * at that moment, falling back to the default fixed at creation.
 */
package vc.k908.drabetro.support.prefs;

import rx.functions.Func1;

final class BooleanDefaultFunc implements Func1 {

    private final RxPreferences store;
    private final Boolean defaultValue;

    private BooleanDefaultFunc(RxPreferences store, Boolean defaultValue) {
        this.store = store;
        this.defaultValue = defaultValue;
    }

    public static Func1 create(RxPreferences store, Boolean defaultValue) {
        return new BooleanDefaultFunc(store, defaultValue);
    }

    @Override public Object call(Object o1) {
        return this.store.readBoolean(this.defaultValue, (String) o1);
    }

}
