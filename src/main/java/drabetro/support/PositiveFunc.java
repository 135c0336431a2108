/*
 * Stateless shared predicate that casts each item to Long and passes it to
 * MainPresenter.isPositive, so only values above zero get through.
 */
package drabetro.support;

import rx.functions.Func1;

final class PositiveFunc implements Func1 {

    private static final PositiveFunc INSTANCE = new PositiveFunc();

    private PositiveFunc() {

    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override public Object call(Object o1) {
        return MainPresenter.isPositive((Long) o1);
    }

}
