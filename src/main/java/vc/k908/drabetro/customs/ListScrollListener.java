/*
 * Passes list scroll state to a SwipeRevealTouchListener, recording when the user is dragging the
 * list and closing any partly revealed row once scrolling starts.
 */
package vc.k908.drabetro.customs;

import android.widget.AbsListView;

import timber.log.Timber;

class ListScrollListener implements AbsListView.OnScrollListener
{
	/**
	 * This is used without a null check, so it must be set before the list reports a scroll state
	 * change.
	 */
	SwipeRevealTouchListener swipeListener;


	@Override
	public void onScrollStateChanged(AbsListView absListView, int i) {
		swipeListener.touchScrolling = i == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
		Timber.d("onScrollStateChanged "+ swipeListener.touchScrolling);
		if(i != AbsListView.OnScrollListener.SCROLL_STATE_IDLE && swipeListener.revealView != null
				&& swipeListener.revealView.getRevealFactor() > 0){
			swipeListener.revealView.animateClose();
		}
	}

	@Override
	public void onScroll(AbsListView absListView, int i, int i2, int i3) {

	}
}
