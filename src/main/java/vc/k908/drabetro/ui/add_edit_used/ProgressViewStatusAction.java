/*
 * Rx action that casts each emitted item to CharSequence and passes it to the progress view's
 * onTitleChanged.
 */
package vc.k908.drabetro.ui.add_edit_used;

import rx.functions.Action1;

final class ProgressViewStatusAction implements Action1 {

    private final AddEditUsedProgressView view;

    private ProgressViewStatusAction(final AddEditUsedProgressView view) {
        this.view = view;
    }

    public static Action1 create(final AddEditUsedProgressView view) {
        return new ProgressViewStatusAction(view);
    }

    @Override
    public void call(final Object text) {
        this.view.onTitleChanged((CharSequence) text);
    }
}
