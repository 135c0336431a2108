/*
 * Subscriber for a categories request that emits no values: on completion it loads category 0 and
 * shows content only if the view is ready; an error shows an empty-state message with the error
 * text.
 */
package vc.k908.drabetro.ui.fragments;

import vc.k908.drabetro.network.ErrorMessages;
import vc.k908.drabetro.network.ErrorSubscriber;

class CategoriesRequestCallback extends ErrorSubscriber<Void> {
    final FragmentCategories fragment;

    CategoriesRequestCallback(FragmentCategories fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        fragment.loadCategory(0L);
        if (fragment.isViewReady()) {
            fragment.showContent();
        }
    }

    @Override
    public void onError(Throwable th) {
        super.onError(th);
        fragment.showEmptyMessage(ErrorMessages.getErrorMessage(th), true);
    }
}
