/*
 * Sends this button's click to the progress view's clearDescription, passing the clicked view, so
 * the view handles clearing the description field.
 */
package vc.k908.drabetro.ui.add_edit_used;

import android.view.View;

final class ProgressViewSecondButtonClickListener implements View.OnClickListener {

    private final AddEditUsedProgressView view;

    private ProgressViewSecondButtonClickListener(final AddEditUsedProgressView view) {
        this.view = view;
    }

    public static View.OnClickListener create(final AddEditUsedProgressView view) {
        return new ProgressViewSecondButtonClickListener(view);
    }

    @Override
    public void onClick(final View view) {
        this.view.clearDescription(view);
    }
}
