/*
 * Subscriber for the landing page load: each emitted item makes the fragment show its catalog
 * content, and each error message from ErrorSubscriber is also shown as a toast.
 */
package vc.k908.drabetro.ui.fragments;

import vc.k908.drabetro.network.ErrorSubscriber;
import drabetro.support.ToastHelper;

class LandingLoadTask extends ErrorSubscriber {
    final FragmentLanding fragment;

    LandingLoadTask(FragmentLanding fragmentLanding) {
        this.fragment = fragmentLanding;
    }

    @Override
    public void onNext(Object obj) {
        // The cast assumes the source emits only Void, that is null; any other value throws
        // ClassCastException.
        onLandingLoaded((Void) obj);
    }

    public void onLandingLoaded(Void result) {
        super.onNext(result);
        this.fragment.showCatalogContent();
    }

    @Override
    protected void showMessage(String str) {
        super.showMessage(str);
        ToastHelper.showToast(str);
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
    }
}
