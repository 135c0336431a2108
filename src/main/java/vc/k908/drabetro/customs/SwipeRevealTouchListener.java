/*
 * Watches touches on an AbsListView so that a row which is a SmartView can be swiped open or
 * closed. onTouch finds the row under the finger on down. On move it decides whether the gesture
 * is a horizontal swipe, and on up or cancel it settles the row open or closed. Every event also
 * goes to a GestureDetector, whose listener handles taps, long presses, flings and drags.
 * revealView and touchScrolling are shared with ListScrollListener in the same package. onTouch
 * always returns false, so the list still receives every event.
 */
package vc.k908.drabetro.customs;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;

import vc.k908.drabetro.ui.misc.SmartView;

public class SwipeRevealTouchListener implements View.OnTouchListener
{
	/**
	 * Holds the row being touched or last opened, and is kept between gestures so that touching
	 * another row can close it.
	 */
	SmartView revealView;
	private float downX;
	/**
	 * The scaled distance in pixels a finger must move before the movement counts as a drag.
	 */
	private int touchSlop;
	private float downY;
	private int pointerId;
	private GestureDetector gestureDetector;
	private int pointerIndex;
	private AbsListView listView;
	private boolean dragged;
	boolean touchScrolling;
	/**
	 * Set once a move passes the horizontal test; onScroll and onFling act only while it is true.
	 */
	private boolean horizontalSwipe;
	private boolean touchingRevealView = false;

	public SwipeRevealTouchListener(AbsListView listView) {
		final ViewConfiguration vc = ViewConfiguration.get(listView.getContext());
		this.touchSlop = vc.getScaledTouchSlop();
		this.listView = listView;
		gestureDetector = new GestureDetector(listView.getContext(), new SwipeGestureListener());
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		switch (motionEvent.getActionMasked()) {
			case MotionEvent.ACTION_DOWN: {
				// The per-gesture flags are reset on each new down event.
				dragged = false;
				touchingRevealView = false;
				horizontalSwipe = false;
				pointerId = motionEvent.getPointerId(0);
				pointerIndex = motionEvent.findPointerIndex(pointerId);
				final Rect rect = new Rect();
				final int[] listViewCoordinates = new int[2];
				final int childCount = listView.getChildCount();
				listView.getLocationOnScreen(listViewCoordinates);
				// Raw screen coordinates are made relative to the list because getHitRect reports
				// each child's bounds in the list's coordinates.
				int x = (int) (motionEvent.getRawX() - listViewCoordinates[0]);
				int y = (int) (motionEvent.getRawY() - listViewCoordinates[1]);
				for (int child = 0; child < childCount; child++) {
					final View childView = listView.getChildAt(child);
					childView.getHitRect(rect);
					if (rect.contains(x, y)) {
						// Touching a different row closes the open one. If the new row is not a
						// SmartView, revealView stays null.
						if (revealView != null && revealView != childView) {
							revealView.animateClose();
							revealView = null;
						}
						if (childView instanceof SmartView) {
							revealView = (SmartView) childView;
						}
					}
				}
				// Start coordinates are recorded only when a SmartView row was hit; otherwise a
				// move can never start a swipe.
				if (revealView != null) {
					touchingRevealView = true;
					downX = motionEvent.getRawX();
					downY = motionEvent.getRawY();
				}
				gestureDetector.onTouchEvent(motionEvent);
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				int pointerIndex = motionEvent.findPointerIndex(pointerId);
				// Moves are ignored if the tracked pointer is gone or its index differs from the
				// one recorded on down.
				if (pointerIndex == -1 || this.pointerIndex != pointerIndex) {
					break;
				}

				float dx = motionEvent.getRawX() - downX;
				float dy = motionEvent.getRawY() - downY;
				if(touchingRevealView && !dragged){
					// Vertical travel past the slop sets dragged, which stops a later horizontal
					// movement from starting a swipe in the same gesture.
					if (Math.abs(dy) > touchSlop) {
						dragged = true;
					}

					// Example with a slop of 16: dx 40 and dy 15 is a swipe because 15 is less
					// than 20, but dy 25 has already marked the gesture as dragged on the line
					// above.
					if(Math.abs(dx) > touchSlop && Math.abs(dy) < Math.abs(dx) / 2){
						cancelListTouch(motionEvent);
						horizontalSwipe = true;
						dragged = true;
					}
				}

				gestureDetector.onTouchEvent(motionEvent);
				break;
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL: {
				// The detector runs first so that a fling or tap can start its animation, which
				// the isAnimating check below then leaves alone.
				gestureDetector.onTouchEvent(motionEvent);
				if(touchingRevealView){
					pointerId = -1;

					if(revealView!=null) {
						if (!revealView.isAnimating()) {
							// Example: a reveal factor of 0.6 opens the row fully, and 0.4 closes
							// it.
							if (revealView.getRevealFactor() > 0.5) {
								revealView.animateReveal(true);
							} else {
								revealView.animateClose();
							}
						}
					}
				}

				downX = 0;
				downY = 0;
				break;
			}
			case MotionEvent.ACTION_POINTER_DOWN: {
				// A second finger becomes the tracked pointer.
				int pointerIndex = motionEvent.getActionIndex();
				downX = (int) motionEvent.getX(pointerIndex);
				pointerId = motionEvent.getPointerId(pointerIndex);
				break;
			}
		}
		return false;
	}

	/**
	 * Stops the list from intercepting touches and sends it a cancelled copy of the event, then
	 * shows the row's back view. Callers reach this only when revealView is set.
	 */
	private void cancelListTouch(MotionEvent motionEvent) {
		listView.requestDisallowInterceptTouchEvent(true);
		// The copy comes from the MotionEvent pool, so it is recycled once the list has handled
		// it.
		MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
		cancelEvent.setAction(MotionEvent.ACTION_CANCEL | (motionEvent.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
		listView.onTouchEvent(cancelEvent);
		cancelEvent.recycle();
		dragged = true;
		revealView.showBackView();
	}

	/**
	 * Converts the raw touch point into the front view's own coordinates and checks it against
	 * that view's drawing rect.
	 */
	private boolean isTouchOnFrontView(MotionEvent e) {
		Rect rect = new Rect();
		final int[] viewCoordinates = new int[2];
		revealView.getFrontView().getDrawingRect(rect);
		revealView.getFrontView().getLocationOnScreen(viewCoordinates);
		int x = (int) (e.getRawX() - viewCoordinates[0]);
		int y = (int) (e.getRawY() - viewCoordinates[1]);
		return rect.contains(x, y);
	}

	/**
	 * startOffset follows the drag in pixels, from 0 (closed) down to minus the row width.
	 */
	private class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
		private float startOffset;
		private float ratio;
		private boolean firstScroll;

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			// A tap on the front of a row that is even partly open closes the row and cancels the
			// list's own handling of the touch.
			if (revealView != null && isTouchOnFrontView(e)
					&& revealView.getRevealFactor() > 0) {
				cancelListTouch(e);
				revealView.animateClose();
				return true;
			}
			return super.onSingleTapUp(e);
		}

		@Override
		public boolean onDown(MotionEvent e) {
			firstScroll = true;
			//get max reveal view left margin
			if (revealView != null) {
				// The drag starts from 0 when the row is mostly closed and from -maxMargin when it
				// is mostly open.
				startOffset = revealView.getRevealFactor() < 0.5f ? 0 : -revealView.getMaxMargin();
			}
			return super.onDown(e);
		}

		@Override
		public void onLongPress(MotionEvent e) {
			if (revealView != null) {
				cancelListTouch(e);
				// A long press opens a fully closed row and closes a row that is open by any
				// amount.
				if (revealView.getRevealFactor() == 0) {
					revealView.animateReveal(true);
				} else {
					revealView.animateClose();
				}
			}
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

			if(horizontalSwipe && revealView != null) {
				// A leftward fling (negative velocityX) opens the row; any other fling closes it.
				if (velocityX < 0) {
					revealView.animateReveal(true);
				} else {
					revealView.animateClose();
				}
			}
			return super.onFling(e1, e2, velocityX, velocityY);
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			if (touchingRevealView && horizontalSwipe) {
				float delta = -distanceX;
				// Example with maxMargin 200, startOffset -100 and distanceX 30: the factor is 0.5
				// and the ratio is 1. The step is capped at -20, giving -120, and on the first
				// scroll a slop of 16 is added, giving -104. The factor applied is the one
				// computed before this update.
				float factor = Math.abs(startOffset) / revealView.getMaxMargin();
				ratio = Math.min(1,
						Math.abs((Math.abs(startOffset) < revealView.getMaxMargin() ?
								1 : revealView.getMaxMargin() / startOffset))
				);
				// Each step moves at most 20 pixels in either direction, scaled by the ratio.
				startOffset += ratio * (Math.abs(delta) > 20 ? delta > 0 ? 20 : -20 : delta);
				delta = (delta < 0) ? touchSlop : -touchSlop;
				startOffset = firstScroll ? startOffset + delta : startOffset;
				// These checks keep startOffset between minus the row width and 0.
				if (startOffset < -revealView.getWidth()) {
					startOffset = -revealView.getWidth();
				}
				firstScroll = false;
				if (startOffset > 0) {
					startOffset = 0;
				}
				revealView.setRevealFactor(factor);
			}
			// Returning true tells the detector that every scroll was handled.
			return true;
		}
	}
}
