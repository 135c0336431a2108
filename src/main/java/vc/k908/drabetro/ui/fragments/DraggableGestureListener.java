package vc.k908.drabetro.ui.fragments;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * The dialog window fills the screen, so a tap outside the drag target stands for a tap outside
 * the dialog and dismisses it.
 */
final class DraggableGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final BaseDraggableDialogFragment fragment;

    DraggableGestureListener(BaseDraggableDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        View dragTarget = fragment.getDragTarget();
        Rect bounds = new Rect();
        if (dragTarget != null && dragTarget.getGlobalVisibleRect(bounds)
                && !bounds.contains((int) event.getRawX(), (int) event.getRawY())) {
            fragment.dismiss();
            return true;
        }
        return false;
    }
}
