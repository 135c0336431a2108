/*
 * Maps each key emitted by observeString to its stored string. The field named key holds the
 * default passed in by observeString, while the emitted item is the preference key.
 */
package vc.k908.drabetro.support.prefs;

import rx.functions.Func1;

final class StringKeyFunc implements Func1 {

    private final RxPreferences store;
    private final String key;

    private StringKeyFunc(RxPreferences store, String key) {
        this.store = store;
        this.key = key;
    }

    public static Func1 create(RxPreferences store, String key) {
        return new StringKeyFunc(store, key);
    }

    @Override public Object call(Object o1) {
        return this.store.readString(this.key, (String) o1);
    }

}
