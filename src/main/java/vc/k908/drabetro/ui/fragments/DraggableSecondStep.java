/*
 * Runnable that dismisses a draggable dialog fragment without its exit animation, for code that
 * schedules the dismissal instead of calling it directly.
 */
package vc.k908.drabetro.ui.fragments;

final class DraggableSecondStep implements Runnable {
    private final BaseDraggableDialogFragment fragment;

    private DraggableSecondStep(BaseDraggableDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(BaseDraggableDialogFragment fragment) {
        return new DraggableSecondStep(fragment);
    }

    @Override
    public void run() {
        fragment.dismissWithoutAnimation();
    }
}
