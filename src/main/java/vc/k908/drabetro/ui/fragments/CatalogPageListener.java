package vc.k908.drabetro.ui.fragments;

import android.support.v4.view.ViewPager;

import drabetro.support.Analytics;
import vc.k908.drabetro.ui.catalog_category.BaseCatalogCategoryFragment;

/**
 * Sends the same analytics event on every call to onPageSelected, whatever the value of i.
 */
class CatalogPageListener extends ViewPager.SimpleOnPageChangeListener {
    final FragmentCatalogExtended fragment;

    CatalogPageListener(FragmentCatalogExtended fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int i) {
        Analytics.sendAppAction(BaseCatalogCategoryFragment.class.getSimpleName());
    }
}
