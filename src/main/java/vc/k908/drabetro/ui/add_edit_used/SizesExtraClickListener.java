/*
 * Sends a click on the extra-sizes field to the progress view's onSizesExtraClicked, passing the
 * view that was clicked.
 */
package vc.k908.drabetro.ui.add_edit_used;

import android.view.View;

final class SizesExtraClickListener implements View.OnClickListener {

    private final AddEditUsedProgressView view;

    private SizesExtraClickListener(final AddEditUsedProgressView view) {
        this.view = view;
    }

    public static View.OnClickListener create(final AddEditUsedProgressView view) {
        return new SizesExtraClickListener(view);
    }

    @Override
    public void onClick(final View view) {
        this.view.onSizesExtraClicked(view);
    }
}
