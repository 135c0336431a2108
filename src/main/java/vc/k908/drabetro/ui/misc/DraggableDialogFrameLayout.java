/*
 * Frame layout that leaves touches to its children until a gesture moves vertically further than
 * the system touch slop. From then on it intercepts the rest of that gesture. The state resets on
 * each ACTION_DOWN and ends on UP or CANCEL.
 */
package vc.k908.drabetro.ui.misc;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class DraggableDialogFrameLayout extends FrameLayout {
	private int dragOffset;
	private float downY;
	private final int touchSlop;
	private boolean dragging;


	public DraggableDialogFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewConfiguration config = ViewConfiguration.get(context);
		touchSlop = config.getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (MotionEventCompat.getActionMasked(ev)) {
			case MotionEvent.ACTION_DOWN:
				dragOffset = 0;
				downY = ev.getY();
				dragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (!dragging) {
					// delta is truncated, and downY advances by that truncated amount, so
					// fractions carry into the next move. For example, with a slop of 8, moves of
					// 5 px and 5 px reach 10 and start dragging.
					int delta = (int) (ev.getY() - downY);
					dragOffset += delta;
					downY += delta;
					if (Math.abs(dragOffset) > touchSlop) {
						dragging = true;
					}
				} else {
					return true;
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				dragging = false;
				break;
		}
		return dragging;
	}
}
