package vc.k908.drabetro.ui.main;

import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import vc.k908.drabetro.base.mvp.MvpView;
import vc.k908.drabetro.support.util.Preconditions;
import vc.k908.drabetro.ui.BaseActivity;

/**
 * Base presenter that holds its view and activity by weak reference, so it keeps neither alive.
 * Both getters may therefore return null even after take was called.
 */
public class Presenter<V extends MvpView, A extends BaseActivity> {

    private WeakReference<V> viewRef;
    private WeakReference<A> activityRef;

    public final void takeView(V view) {
        Preconditions.requireNonNull(view, "New view must not be null");

        // A previously taken view is dropped first, which runs onViewDropped. If that view was
        // already collected, onViewDropped runs directly.
        if (viewRef != null) {
            V oldView = viewRef.get();
            if (oldView != null) {
                dropView(oldView);
            } else {
                onViewDropped();
            }
        }

        this.viewRef = new WeakReference<>(view);
    }

    public final void takeActivity(A activity) {
        Preconditions.requireNonNull(activity, "activity == null");

        if (activityRef != null) {
            A oldActivity = activityRef.get();
            if (oldActivity != null) {
                dropActivity(oldActivity);
            }
        }

        this.activityRef = new WeakReference<A>(activity);
    }

    public final void dropView(V view) {
        Preconditions.requireNonNull(view, "Dropped view must not be null");
        // The argument is only checked. Whichever view is held is cleared, not necessarily the one
        // passed.
        this.viewRef = null;
        onViewDropped();
    }

    public final void dropActivity(A activity) {
        Preconditions.requireNonNull(activity, "Dropped activity == null");
    }

    public final V getView() {
        // This checks the reference, not the referent, so the returned view may still be null.
        Preconditions.requireNonNull(viewRef, "getView() called when view is null. Ensure"
                + " takeView(V view) is called first");
        return viewRef.get();
    }

    protected final A getActivity() {
        Preconditions.requireNonNull(activityRef, "getActivity() called when activity == null. Ensure"
                + " takeActivity(A activity) is called first");
        return activityRef.get();
    }

    protected final Context getContext() {
        // The context is the activity itself, so it is null whenever getActivity returns null.
        return getActivity();
    }


    /**
     * Save presenter state
     */
    public void saveState(Bundle outState) {
        // Implement in your actual presenter
    }

    /**
     * Restore state from a bundle
     */
    public void restoreState(Bundle savedState) {
        // Implement in your actual presenter
    }

    public void onResume() {
        // Implement in the actual presenter
    }

    public void onPause() {
        // Implement in the actual presenter
    }

    /**
     * Called after view is dropped.
     */
    public void onViewDropped() {
    }
}
