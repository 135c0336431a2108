/*
 * Dialog fragment that shows an untitled list of two choices, gallery at index 0 and camera at
 * index 1. Taps go to PickPhotoDialogListener.
 */
package vc.k908.drabetro.ui.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import vc.k908.drabetro.R;

public class FragmentPickPhoto extends DialogFragment {



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final CharSequence[] pickItems = {getString(R.string.gallery) , getString(R.string.camera)};

        AlertDialog dialog =
                new AlertDialog.Builder(getActivity())
                        .setTitle((CharSequence) null)
                        .setItems(pickItems, new PickPhotoDialogListener(this))
                        .create();
        return dialog;
    }

}
