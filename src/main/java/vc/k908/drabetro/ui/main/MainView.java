/*
 * The main screen's root layout, a DrawerLayout that injects its MainPresenter from the context's
 * MainScreenInjector during construction and binds its FAB, search view and side menu once
 * inflation finishes. FAB clicks reach the presenter through onFabClick. showFab and hideFab slide
 * the button in or out and record the result in fabHidden. It also supplies the persistent search
 * view to callers that ask for it.
 */
package vc.k908.drabetro.ui.main;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import butterknife.Bind;
import butterknife.ButterKnife;

import javax.inject.Inject;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.base.mvp.MvpView;
import vc.k908.drabetro.support.util.DeviceUtils;
import vc.k908.drabetro.ui.items_search.PersistentSearchView;
import vc.k908.drabetro.ui.items_search.PersistentSearchViewProvider;

public class MainView extends DrawerLayout implements MvpView, PersistentSearchViewProvider {
    @Inject MainPresenter presenter;

    @Bind(R.id.fab) FloatingActionButton fab;
    @Bind(R.id.persistence_search_view) PersistentSearchView persistentSearchView;
    @Bind(R.id.side_menu_view) SideMenuView sideMenuView;
    /**
     * True after a hide and false after a show.
     */
    boolean fabHidden;

    public MainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        MainScreenInjector component = (MainScreenInjector) ComponentResolver.resolveComponent(context);
        component.inject(this);
    }

    /**
     * Child views exist only after inflation, so binding happens here rather than in the
     * constructor.
     */
    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);

        setDrawerElevation(DeviceUtils.dpToPx(16));

        fab.setOnClickListener(MainViewFabClickListener.create(this));
        setDrawerElevation(DeviceUtils.dpToPx(16));
        setDrawerListener(new DrawerSlideListener(this));
    }

    final void onFabClick(View v) {
        presenter.onFabClick();
    }

    public void openSideMenu() {
        openDrawer(sideMenuView);
    }

    public void hideFab() {
        animateFabHide(0);
    }

    /**
     * Disables the FAB and cancels any running animation first, so a show and a hide never
     * overlap. A FAB that has been laid out slides down by its measured height plus 16 dp.
     */
    private void animateFabHide(int delay) {
        fabHidden = true;
        fab.setEnabled(false);
        ViewCompat.animate(fab).cancel();
        if (fab.getHeight() > 0) {
            ViewCompat.animate(fab)
                    .setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime))
                    .translationY(fab.getMeasuredHeight() + DeviceUtils.dpToPx(16))
                    .setStartDelay(delay).setInterpolator(new DecelerateInterpolator())
                    .withLayer().start();
        } else {
            // Not laid out yet: move it out of sight without animating
            ViewCompat.setTranslationY(fab, DeviceUtils.dpToPx(72));
        }
    }

    public void showFab() {
        animateFabShow(0);
    }


    /**
     * Re-enables the FAB and slides it back to a translation of 0 from wherever the hide left it.
     */
    private void animateFabShow(int delay) {
        fabHidden = false;
        fab.setEnabled(true);
        ViewCompat.animate(fab).cancel();
        ViewCompat.animate(fab)
                .setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime))
                .translationY(0)
                .setStartDelay(delay).setInterpolator(new DecelerateInterpolator())
                .withLayer().start();
    }

    @Override public PersistentSearchView getPersistentSearchView() {
        return persistentSearchView;
    }
}
