/*
 * RxJava map step that turns each MotionEvent into the value returned by the fragment's
 * computeDrag, which keeps the drag arithmetic in the fragment; items of any other type fail the
 * cast.
 */
package vc.k908.drabetro.ui.fragments;

import android.view.MotionEvent;

final class DraggableMotionFunc implements rx.functions.Func1 {
    private final BaseDraggableDialogFragment fragment;

    private DraggableMotionFunc(BaseDraggableDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Func1 create(BaseDraggableDialogFragment fragment) {
        return new DraggableMotionFunc(fragment);
    }

    @Override
    public Object call(Object o) {
        return fragment.computeDrag((MotionEvent) o);
    }
}
