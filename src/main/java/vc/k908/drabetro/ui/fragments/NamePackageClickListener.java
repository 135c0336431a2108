/*
 * Confirms the name entered in FragmentNamePackage: the trimmed text from nameInput is passed to
 * the target FragmentDeal's updateTtn, and then the dialog is dismissed.
 */
package vc.k908.drabetro.ui.fragments;

import android.text.TextUtils;
import android.view.View;

import vc.k908.drabetro.ui.deal.FragmentDeal;

class NamePackageClickListener implements View.OnClickListener {
    final FragmentNamePackage fragment;

    NamePackageClickListener(FragmentNamePackage fragmentNamePackage) {
        this.fragment = fragmentNamePackage;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        String trimmedText = this.fragment.getTrimmedText(this.fragment.nameInput);
        // When getTrimmedText yields null or an empty string the click does nothing and the dialog
        // stays open; otherwise the target fragment must be a FragmentDeal or the cast throws.
        if (!TextUtils.isEmpty(trimmedText)) {
            ((FragmentDeal) this.fragment.getTargetFragment()).updateTtn(trimmedText);
            this.fragment.dismiss();
        }
    }
}
