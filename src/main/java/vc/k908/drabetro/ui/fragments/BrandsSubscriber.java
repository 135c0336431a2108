/*
 * Handles failures of a brand-list request for FragmentBrands: after the base error handling it
 * logs the text ErrorMessages derives from the error and hides the fragment's progress view.
 */
package vc.k908.drabetro.ui.fragments;

import android.view.View;

import java.util.ArrayList;

import vc.k908.drabetro.data.search.Brand;
import vc.k908.drabetro.network.ErrorMessages;
import vc.k908.drabetro.network.ErrorSubscriber;
import drabetro.support.ToastHelper;

class BrandsSubscriber extends ErrorSubscriber<ArrayList<Brand>> {

    final FragmentBrands brandsFragment;

    BrandsSubscriber(final FragmentBrands fragmentBrands) {
        this.brandsFragment = fragmentBrands;
    }

    @Override
    public void onError(final Throwable throwable) {
        super.onError(throwable);
        ToastHelper.logMessage(ErrorMessages.getErrorMessage(throwable));
        // Progress is hidden on failure as well, so the spinner does not stay on screen after an
        // error.
        brandsFragment.progress.setVisibility(View.GONE);
    }

}
