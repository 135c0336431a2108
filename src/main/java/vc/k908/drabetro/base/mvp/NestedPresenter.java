/*
 * Presenter for a nested fragment that keeps both its fragment and its view in weak references, so
 * it does not keep either alive. takeFragment must run before getFragment, getActivity or
 * getContext, and takeView must run before getView. These getters check only that the reference
 * was set, so once the referent is collected, get() yields null. Taking a new view releases the
 * old one and triggers onStop. The remaining lifecycle methods are empty hooks for subclasses.
 */
package vc.k908.drabetro.base.mvp;

import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import vc.k908.drabetro.support.util.Preconditions;
import vc.k908.drabetro.ui.BaseActivity;

public class NestedPresenter<V extends MvpView, T extends BaseNestedFragment> {

    private WeakReference<T> fragmentRef;

    private WeakReference<V> viewRef;

    // --------------------- Methods for managing fragment --------------
    public final void takeFragment(T fragment) {
        Preconditions.requireNonNull(fragment, "Fragment must not be null");
        this.fragmentRef = new WeakReference<>(fragment);
    }

    public final T getFragment() {
        Preconditions.requireNonNull(fragmentRef, "getFragment() is called when fragment is null." +
                " Ensure to takeFragment(Fragment fragment) first");
        return fragmentRef.get();
    }

    // --------------------- Methods for managing views ----------------------
    public final void takeView(V view) {
        Preconditions.requireNonNull(view, "New view must not be null");
        // On the first call viewRef is null, so nothing is released. On later calls the previous
        // view is released, running onStop, before the new one is stored.
        if (viewRef != null) {
            releaseView(viewRef.get());
        }
        this.viewRef = new WeakReference<>(view);
    }

    /**
     * Ссылка на объект представления сбрасывается.
     */
    public final void dropView() {
        // Unlike releaseView, this does not call onStop; with no view taken it does nothing.
        if (viewRef != null) {
            // Checks the referenced view itself, not just the reference holder.
            Preconditions.requireNonNull(viewRef.get(), "Dropped view must not be null");
            this.viewRef = null;
        }
    }

    /**
     * Ссылка на объект представления сбрасывается и вызывается метод onStop.
     */
    private void releaseView(V view) {
        Preconditions.requireNonNull(view, "Dropped view must not be null");
        this.viewRef = null;
        onStop();
    }
    /**
     * Предоставляет доступ к представлению, к которому привязан презентер.
     *
     * @return view to which presenter to is bound to
     */

    public final V getView() {
        Preconditions.requireNonNull(viewRef, "getView() called when view is null. Ensure takeView(V view) is called first");
        return viewRef.get();
    }

    /**
     * Предоставляет ссылку на контейнер активити
     *
     * @return контейнер активити
     */
    public final BaseActivity getActivity() {
        Preconditions.requireNonNull(fragmentRef, "getActivity() called when activity is null. " +
                "Ensure takeFragment(..) is called first");
        // The host activity is cast to BaseActivity, so any other host type throws
        // ClassCastException.
        return (BaseActivity) fragmentRef.get().getActivity();
    }

    public final Context getContext() {
        Preconditions.requireNonNull(fragmentRef, "getActivity() called when activity is null. " +
                "Ensure takeFragment(..) is called first");
        return fragmentRef.get().getContext();
    }

    /**
     * Only onStop is invoked from this class, through releaseView; the other hooks run only when
     * outside code calls them.
     */
    public void onCreate() {

    }

    public void onActivityCreated(Bundle savedInstanceState) {

    }

    public void onLoad() {

    }

    public void onStart() {

    }

    public void onStop() {

    }


    public void onRestoreState(Bundle savedInstanceState) {

    }

    public void onSaveState(Bundle outState) {

    }
}
