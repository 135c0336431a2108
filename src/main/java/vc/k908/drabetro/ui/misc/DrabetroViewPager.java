/*
 * Acts as a ViewPager whose touch paging can be switched off with setLocked. While locked it
 * neither intercepts nor consumes touches, so they reach the children or return to the parent. An
 * IllegalArgumentException thrown by the pager's intercept is printed and treated as not
 * intercepting.
 */
package vc.k908.drabetro.ui.misc;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class DrabetroViewPager extends ViewPager
{
	private boolean locked = false;

	public DrabetroViewPager(Context context)
	{
		super(context);
	}

	public DrabetroViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		if (!locked) {
			try {
				return super.onInterceptTouchEvent(ev);
			} catch (IllegalArgumentException ignore) {
				ignore.printStackTrace();
			}
		}
		return false;
	}

	@Override public boolean onTouchEvent(MotionEvent ev)
	{
		return !locked && super.onTouchEvent(ev);
	}

	public void setLocked(boolean locked)
	{
		this.locked = locked;
	}
}
