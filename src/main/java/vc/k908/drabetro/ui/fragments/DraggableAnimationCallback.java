/*
 * RxJava consumer that applies each emitted DragState to one fixed view through
 * BaseDraggableDialogFragment.applyDragState; items of any other type fail the cast.
 */
package vc.k908.drabetro.ui.fragments;

import android.view.View;

final class DraggableAnimationCallback implements rx.functions.Action1 {
    private final View view;

    private DraggableAnimationCallback(View view) {
        this.view = view;
    }

    public static rx.functions.Action1 create(View view) {
        return new DraggableAnimationCallback(view);
    }

    @Override
    public void call(Object o) {
        BaseDraggableDialogFragment.applyDragState(view, (BaseDraggableDialogFragment.DragState) o);
    }
}
