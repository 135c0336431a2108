/*
 * Ties the parent class's dot row to a ViewPager. setViewPager registers this view as a page
 * listener and copies the page count and current page once. After that, each page event is handled
 * here and then forwarded to the optional listener.
 */
package vc.k908.drabetro.customs.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Page dots that follow a ViewPager. Page changes are passed on to the listener set here.
 */
public class DrabetroCirclePageIndicator extends DrabetroCirclePageMockIndicator implements ViewPager.OnPageChangeListener {

    private ViewPager.OnPageChangeListener listener;

    public DrabetroCirclePageIndicator(Context context) {
        super(context);
    }

    public DrabetroCirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The pager must have its adapter set already.
     */
    public void setViewPager(ViewPager pager) {
        pager.addOnPageChangeListener(this);
        // The count is read only here, so pages added later do not show until setViewPager is
        // called again; with no adapter the count is 0 and nothing is drawn.
        setPageCount(pager.getAdapter() != null ? pager.getAdapter().getCount() : 0);
        setCurrentItem(pager.getCurrentItem());
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The dots are updated before the outside listener hears of the change.
        setCurrentItem(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
