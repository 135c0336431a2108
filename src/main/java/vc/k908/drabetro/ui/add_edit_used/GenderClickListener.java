/*
 * Sends a click on the gender field to the progress view's onGenderClicked, passing the view that
 * was clicked.
 */
package vc.k908.drabetro.ui.add_edit_used;

import android.view.View;

final class GenderClickListener implements View.OnClickListener {

    private final AddEditUsedProgressView view;

    private GenderClickListener(final AddEditUsedProgressView view) {
        this.view = view;
    }

    public static View.OnClickListener create(final AddEditUsedProgressView view) {
        return new GenderClickListener(view);
    }

    @Override
    public void onClick(final View view) {
        this.view.onGenderClicked(view);
    }
}
