/*
 * Sends this button's click to the progress view's clearTitle, passing the clicked view, so the
 * view handles clearing the title field.
 */
package vc.k908.drabetro.ui.add_edit_used;

import android.view.View;

final class ProgressViewThirdButtonClickListener implements View.OnClickListener {

    private final AddEditUsedProgressView view;

    private ProgressViewThirdButtonClickListener(final AddEditUsedProgressView view) {
        this.view = view;
    }

    public static View.OnClickListener create(final AddEditUsedProgressView view) {
        return new ProgressViewThirdButtonClickListener(view);
    }

    @Override
    public void onClick(final View view) {
        this.view.clearTitle(view);
    }
}
