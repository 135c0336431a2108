/*
 * RecyclerView that turns on fixed size at construction, so adapter content changes do not
 * re-measure the list itself.
 */
package vc.k908.drabetro.ui.misc;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class FixedSizeRecyclerView extends RecyclerView {
	public FixedSizeRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHasFixedSize(true);
	}
}
