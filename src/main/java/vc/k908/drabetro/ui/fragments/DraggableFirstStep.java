/*
 * Runnable that calls dismissNow on a draggable dialog fragment, so the dismissal can be handed to
 * code that runs a Runnable later.
 */
package vc.k908.drabetro.ui.fragments;

final class DraggableFirstStep implements Runnable {
    private final BaseDraggableDialogFragment fragment;

    private DraggableFirstStep(BaseDraggableDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(BaseDraggableDialogFragment fragment) {
        return new DraggableFirstStep(fragment);
    }

    @Override
    public void run() {
        fragment.dismissNow();
    }
}
