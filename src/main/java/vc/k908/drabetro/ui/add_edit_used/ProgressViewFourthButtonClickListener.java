/*
 * Sends this button's click to the progress view's onCancelClicked, passing along the clicked view
 * for the view to handle.
 */
package vc.k908.drabetro.ui.add_edit_used;

import android.view.View;

final class ProgressViewFourthButtonClickListener implements View.OnClickListener {

    private final AddEditUsedProgressView view;

    private ProgressViewFourthButtonClickListener(final AddEditUsedProgressView view) {
        this.view = view;
    }

    public static View.OnClickListener create(final AddEditUsedProgressView view) {
        return new ProgressViewFourthButtonClickListener(view);
    }

    @Override
    public void onClick(final View view) {
        this.view.onCancelClicked(view);
    }
}
