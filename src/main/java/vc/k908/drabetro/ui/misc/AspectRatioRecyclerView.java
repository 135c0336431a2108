/*
 * RecyclerView kept to a width:height ratio read once from XML attributes, defaulting to 1:1 and
 * fixed after construction. Measuring derives the free side from the side the parent gives as
 * EXACTLY, then measures the list with both sides exact.
 */
package vc.k908.drabetro.ui.misc;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import vc.k908.drabetro.Styles;

public class AspectRatioRecyclerView extends RecyclerView {
	private final int widthRatio;
	private final int heightRatio;

	public AspectRatioRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		final TypedArray styledAttrs = context.obtainStyledAttributes(attrs, Styles.Styleable.AspectRatioRecyclerView);
		widthRatio = styledAttrs.getInteger(0, 1);
		heightRatio = styledAttrs.getInteger(1, 1);
		styledAttrs.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int widthMeasureMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		final int heightMeasureMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		if (widthMeasureMode == MeasureSpec.EXACTLY) {
			if (heightMeasureMode != MeasureSpec.EXACTLY) {
				// When both sides are EXACTLY, the parent's sizes are kept; only a non-exact
				// height is replaced.
				heightSize = (int) (widthSize * 1f / widthRatio * heightRatio);
			}
		} else if (heightMeasureMode == MeasureSpec.EXACTLY) {
			widthSize = (int) (heightSize * 1f / heightRatio * widthRatio);
		} else {
			throw new IllegalStateException("Either width or height must be EXACTLY.");
		}
		super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
	}
}
