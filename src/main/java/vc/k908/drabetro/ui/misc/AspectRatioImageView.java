/*
 * Image view whose size follows a width:height ratio. The ratio comes from XML attributes,
 * defaulting to 1:1, or is set at runtime. onMeasure takes whichever side the parent fixes,
 * derives the other side from the ratio, and passes both sides on as exact sizes. A zero in either
 * ratio term collapses the view to 0 x 0.
 */
package vc.k908.drabetro.ui.misc;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import vc.k908.drabetro.Styles;

public class AspectRatioImageView extends BackupImageView {
	private int widthRatio;
	private int heightRatio;

	public AspectRatioImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		final TypedArray styledAttrs = context.obtainStyledAttributes(attrs, Styles.Styleable.AspectRatioImageView);
		// Attribute index 0 holds the width term and index 1 the height term; both fall back to 1.
		widthRatio = styledAttrs.getInteger(0, 1);
		heightRatio = styledAttrs.getInteger(1, 1);
		styledAttrs.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (widthRatio == 0 || heightRatio == 0) {
			setMeasuredDimension(0, 0);
			return;
		}
		final int widthMeasureMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		final int heightMeasureMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		if (widthMeasureMode == MeasureSpec.EXACTLY) {
			if (heightMeasureMode != MeasureSpec.EXACTLY) {
				// Example: a width of EXACTLY 300 with ratio 4:3 gives 300 / 4 * 3 = 225. The
				// float math avoids integer division before the cast truncates.
				heightSize = (int) (widthSize * 1f / widthRatio * heightRatio);
			}
		} else if (heightMeasureMode == MeasureSpec.EXACTLY || heightMeasureMode == MeasureSpec.AT_MOST) {
			// Height is the base when it is EXACTLY or AT_MOST. For example, 200 at 16:9 gives
			// 355.55, which truncates to 355.
			widthSize = (int) (heightSize * 1f / heightRatio * widthRatio);
		} else {
			throw new IllegalStateException("Either width or height must be EXACTLY.");
		}
		super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
	}

	public void setWidthHeightRatio(int width, int height) {
		this.widthRatio = width;
		this.heightRatio = height;
		// requestLayout reruns onMeasure so the new ratio takes effect.
		requestLayout();
	}
}
