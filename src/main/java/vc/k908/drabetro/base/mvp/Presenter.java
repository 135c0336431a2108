package vc.k908.drabetro.base.mvp;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import vc.k908.drabetro.support.util.Preconditions;
import vc.k908.drabetro.ui.BaseActivity;

public abstract class Presenter<V extends MvpView, T extends BasePresenterFragment> {


    /**
     * Weak references keep the presenter from holding a destroyed fragment or view alive. get()
     * may return null once the referent is collected.
     */
    private WeakReference<T> fragmentRef;

    private WeakReference<V> viewRef;

    /**
     * Called by BasePresenterFragment.onCreate before onLoad or onRestoreState.
     */
    public final void takeFragment(T fragment) {
        Preconditions.requireNonNull(fragment, "Fragment must not be null");
        this.fragmentRef = new WeakReference<>(fragment);
    }

    public final T getFragment() {
        Preconditions.requireNonNull(fragmentRef, "getFragment() is called when fragment is null. " +
                "Ensure to takeFragment(Fragment fragment) first");
        return fragmentRef.get();
    }

    // --------------------- Методы управления представлениями ----------------------
    public final void takeView(V view) {
        Preconditions.requireNonNull(view, "New view must not be null");
        if (viewRef != null) {
            // Swapping views drops the old one first, which fires onDestroy before the new view is
            // stored. If the old view was collected, onDestroy runs directly.
            V oldView = viewRef.get();
            if (oldView != null) {
                dropView(oldView);
            } else {
                onDestroy();
            }
        }
        this.viewRef = new WeakReference<>(view);
    }

    /**
     * для освобождения ссылки на представление
     *
     * @param view
     */
    public final void dropView(V view) {
        // Only the argument is checked. The stored reference is cleared whichever view is passed.
        Preconditions.requireNonNull(view, "Dropped view must not be null");
        this.viewRef = null;
        // onDestroy runs on every drop and view swap, so it can run several times during one
        // fragment's life.
        onDestroy();
    }

    public final boolean hasView() {
        // Unlike getView3 this never throws. It returns false before takeView3, after dropView, or
        // once the view is collected.
        return viewRef != null && viewRef.get() != null;
    }

    /**
     * Предоставляет доступ к конкретному View, привязанному к презентеру.
     */
    public final V getView() {
        // Throws only before takeView3 or after dropView. It may still return null once the view
        // is collected.
        Preconditions.requireNonNull(viewRef, "getView() called when view is null. " +
                "Ensure takeView(V view) is called first");
        return viewRef.get();
    }

    /**
     * Предоставляет доступ к активити, откуда создан фрагмент
     *
     * @return activity for corresponding  presenter
     */
    public final BaseActivity getActivity() {
        Preconditions.requireNonNull(fragmentRef, "getActivity() called when activity is null. Ensure takeFragment(..) is called first");
        // The cast fails unless the hosting activity extends BaseActivity.
        return (BaseActivity) fragmentRef.get().getActivity();
    }

    public final Context getContext() {
        Preconditions.requireNonNull(fragmentRef, "getActivity() called when activity is null. Ensure takeFragment(..) is called first");
        return fragmentRef.get().getContext();
    }

    public final Resources getResources() {
        Preconditions.requireNonNull(fragmentRef, "getActivity() called when activity is null. Ensure takeFragment(..) is called first");
        return fragmentRef.get().getContext().getResources();
    }

    /**
     * This method is a convenience method to obtain string resources
     *
     * @param resId      resource id
     * @param formatArgs format args
     * @return string from string resource
     */
    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    // Обработчики событий

    public void onEventReceived(int count, String msg, int i) {

    }

    public void onEventSent(int count, String msg, int i) {

    }

    public void onDestroy() {

    }

    // --------------------- Методы управления состоянием фрагмента ----------------------

    /**
     * Вызывается из onCreate() фрагмента, если нет сохранённого состояния.
     */
    protected void onLoad() {

    }

    /**
     * Этот метод, как правило, вызывается методом onActivityCreated() фрагмента,
     * который будет использовать этот презентер.
     *
     * @param savedInstanceState The bundle that will be used for restoring components
     */
    protected void onActivityCreated(Bundle savedInstanceState) {

    }


    /**
     * Этот метод, как правило, вызывается методом onStart() фрагмента, который будет управлять этим presenter'том.
     */
    protected void onStart() {

    }


    /**
     * Этот метод, как правило, вызывается методом onStop() фрагмента, который будет управлять этим presenter'том.
     */
    protected void onStop() {

    }

    /**
     * Этот метод должен быть переопределён
     *
     * @param savedInstanceState
     */
    protected void onRestoreState(Bundle savedInstanceState) {

    }

    /**
     * Этот метод должен быть переопределён
     *
     * @param outState
     */
    protected void onSaveState(Bundle outState) {

    }

    // --------------------- Методы управления событиями ----------------------

    /**
     * Получает результат, переданный фрагментом из onActivityResult()
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


    public boolean isBackHandled() {
        // By default back handling is declined, so handleBackPress forwards to the activity.
        return false;
    }

    /**
     * Вызывает метод onBackPressed активити,
     * если презентер не обрабатывает нажатие Назад.
     */
    public void handleBackPress() {
        if (!isBackHandled()) {
            // Requires takeFragment3 to have run; otherwise getActivity3 throws.
            getActivity().onBackPressed();
        }
    }

}
