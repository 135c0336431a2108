/*
 * Predicate that passes only change events for one fixed key; equals returns false for a null
 * event, so such events are dropped.
 */
package vc.k908.drabetro.support.prefs;

import rx.functions.Func1;

final class EqualsFunc implements Func1 {

    private final String key;

    private EqualsFunc(String key) {
        this.key = key;
    }

    public static Func1 create(String key) {
        return new EqualsFunc(key);
    }

    @Override public Object call(Object o1) {
        return this.key.equals((String) o1);
    }

}
