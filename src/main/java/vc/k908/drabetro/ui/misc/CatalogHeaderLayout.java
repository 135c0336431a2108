/*
 * Two-column grid of category buttons. addCategory inflates a button into the grid. onMeasure
 * sizes each child to half the inner width and the fixed button height. onLayout places child i in
 * column i % 2 and row i / 2, with an 8 dp gap between columns and between rows. With no children
 * the layout takes only 8 dp of height.
 */
package vc.k908.drabetro.ui.misc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import vc.k908.drabetro.R;
import vc.k908.drabetro.support.util.DeviceUtils;

public class CatalogHeaderLayout extends ViewGroup {
	private int padding;
	private int buttonHeight;

	public CatalogHeaderLayout(Context context) {
		super(context);
		buttonHeight = context.getResources().getDimensionPixelSize(R.dimen.button_category_height);
		padding = context.getResources().getDimensionPixelSize(R.dimen.catalog_categories_header_padding);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (getChildCount() > 0) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			width -= padding * 2;
			// Example: a width of 400 px, padding of 16 px and a gap of 8 px give (400 - 32 - 8) /
			// 2 = 180 px per column.
			final int columnWidth = (width - DeviceUtils.dpToPx(8f)) / 2;

			for (int i = 0, size = getChildCount(); i < size; i++) {
				final int w = MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY);
				final int h = MeasureSpec.makeMeasureSpec(buttonHeight, MeasureSpec.EXACTLY);
				getChildAt(i).measure(w, h);
			}
			// Rows round up, so 5 children give 2 + 1 = 3 rows.
			int rows = getChildCount() / 2 + getChildCount() % 2;
			// The height sums the view padding, the padding field above and below, the gaps
			// between rows, and the rows themselves. For example, 3 rows of 48 px with padding 16
			// and a gap of 8 give 32 + 16 + 144, plus the view padding.
			int h = getPaddingTop() + getPaddingBottom() + padding * 2 + DeviceUtils.dpToPx(8f) * (rows - 1);
			h += rows * buttonHeight;
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), h);
		} else {
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), DeviceUtils.dpToPx(8f));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (getChildCount() > 0) {
			final View child0 = getChildAt(0);
			// Every child shares child 0's measured width, which onMeasure made equal for all
			// children.
			final int childWidth = child0.getMeasuredWidth();
			final int leftColumnStart = padding;
			final int rightColumnStart = padding + DeviceUtils.dpToPx(8f) + childWidth;

			for (int i = 0, size = getChildCount(); i < size; i++) {
				boolean left = i % 2 == 0;
				final int row = i / 2;
				// For example, row 2 with buttonHeight 48, padding 16 and gap 8 starts at 16 + 96
				// + 16 = 128.
				int top = padding + row * buttonHeight + row * DeviceUtils.dpToPx(8f);
				int bottom = top + buttonHeight;
				int start = left ? leftColumnStart : rightColumnStart;
				int end = start + childWidth;
				getChildAt(i).layout(start, top, end, bottom);
			}
		}

	}

	public void addCategory(String title, View.OnClickListener listener) {
		TextView category = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.button_catalog_category, this, false);
		category.setText(title);
		category.setOnClickListener(listener);
		// addView triggers a new measure and layout, so the grid grows by one cell.
		addView(category);
	}
}
