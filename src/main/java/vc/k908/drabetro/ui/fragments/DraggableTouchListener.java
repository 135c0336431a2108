package vc.k908.drabetro.ui.fragments;

import android.view.MotionEvent;
import android.view.View;

import rx.g_2;

/**
 * Sends the touch to the fragment with the captured view, subscription and subject. The fragment's
 * return value decides if the event is consumed.
 */
final class DraggableTouchListener implements View.OnTouchListener {
    private final BaseDraggableDialogFragment fragment;
    private final View view;
    private final g_2 subscription;
    private final rx.i.c_2 touchSubject;

    private DraggableTouchListener(BaseDraggableDialogFragment fragment, View view, g_2 subscription, rx.i.c_2 touchSubject) {
        this.fragment = fragment;
        this.view = view;
        this.subscription = subscription;
        this.touchSubject = touchSubject;
    }

    public static View.OnTouchListener create(BaseDraggableDialogFragment fragment, View view, g_2 subscription, rx.i.c_2 touchSubject) {
        return new DraggableTouchListener(fragment, view, subscription, touchSubject);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return fragment.onTouch(view, subscription, touchSubject, v, event);
    }
}
