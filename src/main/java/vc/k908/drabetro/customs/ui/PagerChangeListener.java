package vc.k908.drabetro.customs.ui;

import android.support.v4.view.ViewPager;

/**
 * Adds no methods of its own to ViewPager.OnPageChangeListener.
 */
public interface PagerChangeListener extends ViewPager.OnPageChangeListener {
}
