/*
 * Rx action that pushes each emitted value into the presenter as the price.
 */
package vc.k908.drabetro.ui.add_edit_used;

import rx.functions.Action1;

final class PresenterSelectionAction implements Action1 {

    private final AddEditUsedPresenter presenter;

    private PresenterSelectionAction(final AddEditUsedPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(final AddEditUsedPresenter presenter) {
        return new PresenterSelectionAction(presenter);
    }

    @Override
    public void call(Object i) {
        // The value is unboxed as an Integer, so a null item throws a NullPointerException and any
        // other type throws a ClassCastException.
        presenter.setPrice((int) i);
    }
}
