/*
 * Stateless singleton Rx function that casts each item to String and maps it through
 * AddEditUsedProgressView.parseIntOrZero.
 */
package vc.k908.drabetro.ui.add_edit_used;

import rx.functions.Func1;

final class ExtractStringFunc implements Func1 {

    private static final ExtractStringFunc INSTANCE = new ExtractStringFunc();

    private ExtractStringFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object o) {
        return AddEditUsedProgressView.parseIntOrZero((String) o);
    }
}
