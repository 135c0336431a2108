/*
 * Sends a click on the category field to the progress view's onCategoryClicked, passing the view
 * that was clicked.
 */
package vc.k908.drabetro.ui.add_edit_used;

import android.view.View;

final class CategoryClickListener implements View.OnClickListener {

    private final AddEditUsedProgressView view;

    private CategoryClickListener(final AddEditUsedProgressView view) {
        this.view = view;
    }

    public static View.OnClickListener create(final AddEditUsedProgressView view) {
        return new CategoryClickListener(view);
    }

    @Override
    public void onClick(final View view) {
        this.view.onCategoryClicked(view);
    }
}
