/*
 * Reports a screen view to Analytics under BaseCatalogCategoryFragment's simple name each time the
 * ViewPager selects a page. The page index is not used, so every page reports the same name.
 */
package vc.k908.drabetro.ui.fragments;

import android.support.v4.view.ViewPager;

import drabetro.support.Analytics;
import vc.k908.drabetro.ui.catalog_category.BaseCatalogCategoryFragment;

class LandingPageListener extends ViewPager.SimpleOnPageChangeListener {
    final FragmentLanding fragment;

    LandingPageListener(FragmentLanding fragmentLanding) {
        this.fragment = fragmentLanding;
    }

    @Override // android.support.v4.view.ViewPager.SimpleOnPageChangeListener
    public void onPageSelected(int i) {
        Analytics.sendScreen(BaseCatalogCategoryFragment.class.getSimpleName());
    }
}
