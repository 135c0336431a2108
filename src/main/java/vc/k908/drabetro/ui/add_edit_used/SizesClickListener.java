/*
 * Sends a click on the sizes field to the progress view's onSizesClicked, passing the view that
 * was clicked.
 */
package vc.k908.drabetro.ui.add_edit_used;

import android.view.View;

final class SizesClickListener implements View.OnClickListener {

    private final AddEditUsedProgressView view;

    private SizesClickListener(final AddEditUsedProgressView view) {
        this.view = view;
    }

    public static View.OnClickListener create(final AddEditUsedProgressView view) {
        return new SizesClickListener(view);
    }

    @Override
    public void onClick(final View view) {
        this.view.onSizesClicked(view);
    }
}
