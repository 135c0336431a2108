/*
 * Touch listener that passes every touch event to BaseDraggableDialogFragment.onTouch, together
 * with the view, observable and subject it was created with. The fragment's boolean result becomes
 * the consumed flag.
 */
package vc.k908.drabetro.ui.fragments;

import android.view.MotionEvent;
import android.view.View;

import rx.Observable;

final class DraggableTouchListener implements View.OnTouchListener {
    private final BaseDraggableDialogFragment fragment;
    private final View view;
    private final Observable subscription;
    private final rx.subjects.PublishSubject touchSubject;

    private DraggableTouchListener(BaseDraggableDialogFragment fragment, View view, Observable subscription, rx.subjects.PublishSubject touchSubject) {
        this.fragment = fragment;
        this.view = view;
        this.subscription = subscription;
        this.touchSubject = touchSubject;
    }

    public static View.OnTouchListener create(BaseDraggableDialogFragment fragment, View view, Observable subscription, rx.subjects.PublishSubject touchSubject) {
        return new DraggableTouchListener(fragment, view, subscription, touchSubject);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // view is the stored view, while v is the view the event arrived on, and the fragment
        // receives both. A true result tells Android the event was consumed.
        return fragment.onTouch(view, subscription, touchSubject, v, event);
    }
}
