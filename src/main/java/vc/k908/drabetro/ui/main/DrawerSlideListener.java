/*
 * Slides the main view's action button down in step with the drawer, and clears fabHidden whenever
 * the drawer comes to rest.
 */
package vc.k908.drabetro.ui.main;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import vc.k908.drabetro.support.util.DeviceUtils;

class DrawerSlideListener extends DrawerLayout.SimpleDrawerListener {
    final MainView mainView;

    DrawerSlideListener(MainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // slideOffset runs from 0 to 1. If the button is 48 px tall and 16 dp converts to 32 px,
        // half-open moves it 40 px and fully open moves it 80 px.
        if (!mainView.fabHidden) {
            mainView.fab.setTranslationY((mainView.fab.getHeight() + DeviceUtils.dpToPx(16.0F)) * slideOffset);
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        if (newState == DrawerLayout.STATE_IDLE) {
            mainView.fabHidden = false;
        }
    }
}
