/*
 * Sends this button's click to the progress view's clearPrice, passing the clicked view, so the
 * view handles clearing the price field.
 */
package vc.k908.drabetro.ui.add_edit_used;

import android.view.View;

final class ProgressViewButtonClickListener implements View.OnClickListener {

    private final AddEditUsedProgressView view;

    private ProgressViewButtonClickListener(final AddEditUsedProgressView view) {
        this.view = view;
    }

    public static View.OnClickListener create(final AddEditUsedProgressView view) {
        return new ProgressViewButtonClickListener(view);
    }

    @Override
    public void onClick(final View view) {
        this.view.clearPrice(view);
    }
}
