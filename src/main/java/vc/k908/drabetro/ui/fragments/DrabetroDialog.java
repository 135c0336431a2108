/*
 * Base for dialog fragments whose content comes from a subclass: the view from createContentView
 * is wrapped in an AlertDialog that closes on outside touches and uses the ShowUpWindowAnimation
 * window style.
 */
package vc.k908.drabetro.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;

import vc.k908.drabetro.R;

public abstract class DrabetroDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final View view = createContentView();
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.ShowUpWindowAnimation);
        return dialog;
    }

    protected abstract View createContentView();
}
