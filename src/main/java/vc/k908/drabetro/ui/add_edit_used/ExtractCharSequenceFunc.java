/*
 * Stateless singleton Rx function that casts each item to CharSequence and maps it through
 * AddEditUsedProgressView.normalizeText.
 */
package vc.k908.drabetro.ui.add_edit_used;

import rx.functions.Func1;

final class ExtractCharSequenceFunc implements Func1 {

    private static final ExtractCharSequenceFunc INSTANCE = new ExtractCharSequenceFunc();

    private ExtractCharSequenceFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object o) {
        return AddEditUsedProgressView.normalizeText((CharSequence) o);
    }
}
