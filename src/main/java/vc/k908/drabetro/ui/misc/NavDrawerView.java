/*
 * Builds a vertical, clickable drawer menu out of rows. addMenuItem inflates one row, sets its
 * text, icon and click listener, appends it, and returns it so its badge can be updated later.
 */
package vc.k908.drabetro.ui.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import vc.k908.drabetro.R;

public final class NavDrawerView extends LinearLayout
{
	public NavDrawerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(VERTICAL);
		setClickable(true);
	}

	public Item addMenuItem(int icon, int text, OnClickListener listener)
	{
		// The row layout's root must be an Item or the cast fails. It is inflated against this
		// view for layout params but not attached, so addView adds it exactly once.
		Item item = (Item)LayoutInflater.from(getContext())
				.inflate(R.layout.list_row_side_menu, this, false);
		item.setText(text);
		item.setIcon(icon);
		item.setOnClickListener(listener);
		addView(item);
		return item;
	}

	public static final class Item extends RelativeLayout
	{
		@Bind(R.id.text) TextView text;
		@Bind(R.id.icon) ImageView icon;
		@Bind(R.id.badge) NotificationBadgeView badge;

		public Item(Context context, AttributeSet attrs)
		{
			super(context, attrs);
		}

		@Override protected void onFinishInflate()
		{
			super.onFinishInflate();
			// Children are bound only after inflation finishes, so the setters below need the row
			// to come from a layout.
			ButterKnife.bind(this);
		}

		public void setText(int text)
		{
			this.text.setText(text);
		}

		public void setIcon(int icon)
		{
			this.icon.setImageResource(icon);
		}

		public void setBadgeCount(int count)
		{
			// Counts of 0 or below hide the badge; any positive count shows it.
			badge.setVisibility(count > 0 ? VISIBLE : GONE);
			badge.setCount(count);
		}
	}
}
