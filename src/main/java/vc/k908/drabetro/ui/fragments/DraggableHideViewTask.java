/*
 * Runnable that passes its one view to BaseDraggableDialogFragment.clearLayer, so the call can be
 * handed to anything that runs a Runnable.
 */
package vc.k908.drabetro.ui.fragments;

import android.view.View;

final class DraggableHideViewTask implements Runnable {
    private final View view;

    private DraggableHideViewTask(View view) {
        this.view = view;
    }

    public static Runnable create(View view) {
        return new DraggableHideViewTask(view);
    }

    @Override
    public void run() {
        BaseDraggableDialogFragment.clearLayer(view);
    }
}
