/*
 * Turns a dialog choice into an app broadcast: the intent carries the chosen option index under
 * the "which" extra, and a receiver registered for the PICK_IMAGE action handles it.
 */
package vc.k908.drabetro.ui.fragments;

import android.content.DialogInterface;
import android.content.Intent;

class PickPhotoDialogListener implements DialogInterface.OnClickListener {
    final FragmentPickPhoto fragment;

    PickPhotoDialogListener(FragmentPickPhoto fragmentPickPhoto) {
        this.fragment = fragmentPickPhoto;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        Intent intent = new Intent("vc.k908.drabetro.action.PICK_IMAGE");
        intent.putExtra("which", which);
        this.fragment.getActivity().sendBroadcast(intent);
    }
}
