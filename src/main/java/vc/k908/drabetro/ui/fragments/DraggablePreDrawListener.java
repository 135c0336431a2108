/*
 * One-shot pre-draw hook that animates the view offscreen relative to an anchor view, unless the
 * fragment's handleBackPressed returns true.
 */
package vc.k908.drabetro.ui.fragments;

import android.view.View;
import android.view.ViewTreeObserver;

class DraggablePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final BaseDraggableDialogFragment fragment;
    final View view;
    final View anchorView;

    DraggablePreDrawListener(BaseDraggableDialogFragment fragment, View view, View anchorView) {
        this.fragment = fragment;
        this.view = view;
        this.anchorView = anchorView;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first means this runs once; without that, every frame would restart the
        // animation.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        if (!fragment.handleBackPressed()) {
            fragment.animateOffscreen(view, anchorView);
        }
        // Returning true lets the current draw go ahead.
        return true;
    }
}
