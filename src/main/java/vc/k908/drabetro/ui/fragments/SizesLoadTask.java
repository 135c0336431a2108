/*
 * Subscriber for loading sizes: once the base completion runs, the fragment shows its cached
 * sizes, and on error it shows the text from ErrorMessages through showError.
 */
package vc.k908.drabetro.ui.fragments;

import vc.k908.drabetro.network.ErrorMessages;
import vc.k908.drabetro.network.ErrorSubscriber;

class SizesLoadTask extends ErrorSubscriber<Void> {
    final FragmentSizes fragment;

    SizesLoadTask(FragmentSizes fragmentSizes) {
        this.fragment = fragmentSizes;
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        // Runs only on completion, not per item, so the fragment reads its cache after the whole
        // load has finished.
        this.fragment.showCachedSizes();
    }

    @Override
    public void onError(Throwable th) {
        super.onError(th);
        this.fragment.showError(ErrorMessages.getErrorMessage(th));
    }
}
