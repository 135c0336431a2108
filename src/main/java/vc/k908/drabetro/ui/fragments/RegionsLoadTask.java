/*
 * Subscriber for loading regions: on completion it shows content only if the fragment reports its
 * view ready, and on error it passes the error text to showEmptyMessage with true as the second
 * argument.
 */
package vc.k908.drabetro.ui.fragments;

import vc.k908.drabetro.network.ErrorMessages;
import vc.k908.drabetro.network.ErrorSubscriber;

class RegionsLoadTask extends ErrorSubscriber<Void> {
    final FragmentRegions fragment;

    RegionsLoadTask(FragmentRegions fragmentRegions) {
        this.fragment = fragmentRegions;
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        // Without a ready view, completion runs only the base handling and the fragment shows
        // nothing.
        if (this.fragment.isViewReady()) {
            this.fragment.showContent();
        }
    }

    @Override
    public void onError(Throwable th) {
        super.onError(th);
        this.fragment.showEmptyMessage(ErrorMessages.getErrorMessage(th), true);
    }
}
