/*
 * Passes each change of a compound button's checked state to the progress view's onCheck as a
 * plain boolean. The button itself is not passed on.
 */
package vc.k908.drabetro.ui.add_edit_used;

import android.widget.CompoundButton;

class CheckedChangeBinding implements CompoundButton.OnCheckedChangeListener {
    final AddEditUsedProgressView$$ViewBinder binder;
    final AddEditUsedProgressView view;

    CheckedChangeBinding(final AddEditUsedProgressView$$ViewBinder binder, final AddEditUsedProgressView view) {
        this.binder = binder;
        this.view = view;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        view.onCheck(isChecked);
    }
}
