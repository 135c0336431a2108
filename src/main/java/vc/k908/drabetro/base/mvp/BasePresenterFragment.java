/*
 * Fragment base that forwards its lifecycle to a presenter of type P. The presenter is set either
 * by member injection into the package-private field or by initPresenter. onCreate binds the
 * fragment to the presenter, then either restores saved state or calls onLoad. Later callbacks
 * pass on view creation, start, stop, state saving, activity results and destruction. Each forward
 * is skipped while the presenter is null.
 */
package vc.k908.drabetro.base.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import javax.inject.Inject;

import vc.k908.drabetro.ui.BaseFragment;

/**
 * Класс-наследник, содержащий в себе в готовом виде Presenter и View
 */
public abstract class BasePresenterFragment<P extends Presenter> extends BaseFragment {

    /**
     * Package-private so PresenterInjector, in this package, can assign it directly.
     */
    @Inject
    P presenter;

    public abstract void initPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On first creation there is no saved bundle, so initPresenter always runs. After
        // recreation it runs only if injection left the field null.
        if ((savedInstanceState == null) || (presenter == null)) {
            initPresenter();
        }

        if (presenter != null) {
            presenter.takeFragment(this);
        }

        // Example: recreated with a bundle, the presenter gets onRestoreState(bundle); on a fresh
        // start it gets onLoad().
        if (presenter != null && savedInstanceState != null) {
            presenter.onRestoreState(savedInstanceState);
        } else if (presenter != null) {
            presenter.onLoad();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onStop();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        if(presenter!=null) {
            // The fragment's root view itself is passed, so that view must implement MvpView or
            // the cast throws ClassCastException.
            presenter.takeView((MvpView) view);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(presenter!=null) {
            presenter.onActivityCreated(savedInstanceState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(presenter!=null) {
            // Presenter.dropView clears the view and calls the presenter's onDestroy, which
            // onDestroy below calls a second time.
            presenter.dropView((MvpView) getView());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenter != null) {
            presenter.onSaveState(outState);
        }
    }

    /**
     * Отправляет результат в презентер фрагмента
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getPresenter() != null) {
            getPresenter().onActivityResult(requestCode, resultCode, data);
        }
    }
    /**
     * Проверяет обрабатывает ли Presenter событие нажания Нaзад
     *
     * @return true if back press is handled else false
     */
    public boolean isBackHandledByPresenter() {
        // Returns false when there is no presenter.
        return getPresenter() != null && getPresenter().isBackHandled();
    }

    /**
     * Получить Presenter
     *
     * @return presenter of this fragment
     */
    public P getPresenter() {
        return presenter;
    }


}
