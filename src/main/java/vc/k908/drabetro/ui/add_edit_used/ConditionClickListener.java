/*
 * Sends a click on the condition field to the progress view's onConditionClicked, passing the view
 * that was clicked.
 */
package vc.k908.drabetro.ui.add_edit_used;

import android.view.View;

final class ConditionClickListener implements View.OnClickListener {

    private final AddEditUsedProgressView view;

    private ConditionClickListener(final AddEditUsedProgressView view) {
        this.view = view;
    }

    public static View.OnClickListener create(final AddEditUsedProgressView view) {
        return new ConditionClickListener(view);
    }

    @Override
    public void onClick(final View view) {
        this.view.onConditionClicked(view);
    }
}
