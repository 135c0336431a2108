/*
 * Forwards a click on the exit-confirmation dialog to the activity's onExitConfirmed, passing
 * along the dialog and the index of the button that was pressed.
 */
package vc.k908.drabetro.ui.add_edit_used;

import android.content.DialogInterface;

final class AddEditUsedDialogClickListener implements DialogInterface.OnClickListener {

    private final AddEditUsedActivity activity;

    private AddEditUsedDialogClickListener(final AddEditUsedActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(final AddEditUsedActivity activity) {
        return new AddEditUsedDialogClickListener(activity);
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.onExitConfirmed(dialog, which);
    }
}
