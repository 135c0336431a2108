/*
 * Text button with two looks. Active shows the caller's text in white on the filtered background.
 * Inactive shows the default filters label on a white background with the button_filter colour
 * list.
 */
package vc.k908.drabetro.ui.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import vc.k908.drabetro.R;

public class FiltersButton extends TextView {
	public FiltersButton(Context context) {
		super(context);
	}

	public FiltersButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setInactive() {
		setState(false, null);
	}

	public void setState(boolean active, String text) {
		if (active) {
			setTextColor(getResources().getColor(android.R.color.white));
			setBackgroundResource(R.drawable.button_filtered);
			setText(text);
		} else {

			// text is ignored in this branch; setInactive passes null for it.
			setBackgroundResource(R.drawable.button_white);
			setTextColor(getResources().getColorStateList(R.color.button_filter));
			setText(getContext().getString(R.string.filters));
		}
	}
}
