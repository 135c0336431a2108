/*
 * Vertical LinearLayout that arranges titled text cells as a grid. Each added cell goes into the
 * last horizontal row until that row holds columnCount cells, and then a new row starts. Dividers
 * separate the rows and cells. The column count comes from the Table styleable attribute and
 * defaults to 2. Row clicks pass through TableRowClickListener to the caller's OnRowClickListener.
 */
package vc.k908.drabetro.customs;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import vc.k908.drabetro.R;
import vc.k908.drabetro.Styles;

public class Table extends LinearLayout
{
	/**
	 * This default of 2 stays when the view is built without attributes or the attribute is
	 * absent.
	 */
	private int columnCount = 2;

	public Table(Context context)
	{
		super(context);
		applyAttributes(null);
	}

	public Table(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		applyAttributes(attrs);
	}

	public Table(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		applyAttributes(attrs);
	}

	private void applyAttributes(AttributeSet attrs) {
		setDividerDrawable(getResources().getDrawable(R.drawable.divider_table_row));
		setShowDividers(SHOW_DIVIDER_MIDDLE);
		setOrientation(VERTICAL);
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, Styles.Styleable.Table);
			columnCount = a.getInt(0, 2);
			a.recycle();
		}
		// The weight sum matches the column count, so each weighted cell takes an equal share.
		setWeightSum(columnCount);
	}

	public void addRow(String title, String content) {
		addRowWithListener(title, content, null);
	}

	public void addRowWithListener(String title, String content, OnRowClickListener listener) {
		// A null or empty title skips the cell entirely, even when there is content.
		if (!TextUtils.isEmpty(title)) {
			View row = inflate(getContext(), R.layout.profile_infoitem, null);

			if (listener != null) {
				row.setOnClickListener(TableRowClickListener.of(listener));
			}
			((TextView) row.findViewById(R.id.title)).setText(title);
			((TextView) row.findViewById(R.id.date)).setText(content);

			// getChildAt returns null when the table has no rows yet, which the check below treats
			// as needing a new row.
			final LinearLayout rowParent = (LinearLayout) getChildAt(getChildCount() - 1);
			// A width of 0 with a weight of 1 gives each cell 1/columnCount of the row.
			final LinearLayout.LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
			params.weight = 1;
			// Example with 2 columns: cells 1 and 2 share the first row, and cell 3 starts a
			// second row.
			if (rowParent == null || rowParent.getChildCount() == columnCount) {
				LinearLayout row_ = new LinearLayout(getContext());
				row_.setWeightSum(columnCount);
				row_.setOrientation(LinearLayout.HORIZONTAL);
				row_.setDividerDrawable(getResources()
						.getDrawable(R.drawable.divider_table_column));
				row_.setShowDividers(SHOW_DIVIDER_MIDDLE);
				row_.addView(row, params);
				// The row spans the table's width (-1, MATCH_PARENT) and wraps its height (-2,
				// WRAP_CONTENT).
				this.addView(row_, new LinearLayout.LayoutParams(-1, -2));
			} else {
				rowParent.addView(row, params);
			}
		}
	}

	static void onRowClick(OnRowClickListener listener, View view) {
		listener.onClick();
	}

	public interface OnRowClickListener
	{
		void onClick();
	}
}
