/*
 * Sends a click on the brand field to the progress view's onBrandClicked, passing the view that
 * was clicked.
 */
package vc.k908.drabetro.ui.add_edit_used;

import android.view.View;

final class BrandClickListener implements View.OnClickListener {

    private final AddEditUsedProgressView view;

    private BrandClickListener(final AddEditUsedProgressView view) {
        this.view = view;
    }

    public static View.OnClickListener create(final AddEditUsedProgressView view) {
        return new BrandClickListener(view);
    }

    @Override
    public void onClick(final View view) {
        this.view.onBrandClicked(view);
    }
}
