/*
 * Stateless RxJava map function that converts each emitted CharSequence to a String through
 * toString; the shared singleton serves all callers.
 */
package vc.k908.drabetro.ui.fragments;

final class CharSequenceToStringFunction implements rx.functions.Func1 {
    private static final CharSequenceToStringFunction instance = new CharSequenceToStringFunction();

    private CharSequenceToStringFunction() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return ((CharSequence) obj).toString();
    }
}
