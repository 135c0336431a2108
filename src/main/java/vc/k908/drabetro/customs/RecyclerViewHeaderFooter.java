/*
 * RelativeLayout container that takes focus before its children and can keep focus in touch mode.
 */
package vc.k908.drabetro.customs;

import android.content.Context;
import android.widget.RelativeLayout;

public class RecyclerViewHeaderFooter extends RelativeLayout
{
	public RecyclerViewHeaderFooter(Context context)
	{
		super(context);
		setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
		setFocusableInTouchMode(true);
	}
}
