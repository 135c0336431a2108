package vc.k908.drabetro.customs;

import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

public class TextCell
{
	public String text;
	public String suffix;
	public boolean visible;
	public boolean highlighted;
	public boolean clickable;
	public int type;

	private float suffixWidthValue;
	private int suffixHeight;
	public float spacing;
	public float paddingEnd;
	public float paddingStart;
	public StaticLayout layout;


	/**
	 * Width is reduced by the left offset and the rounded suffix width, then capped at the text's
	 * own width. For example, width 300, offset 20 and suffix 40.4 leave 240, and text 100 wide
	 * gives a 100-wide layout. text must be non-null.
	 */
	public void prepare(int width, int offsetLeft, TextPaint paint) {
		if (!TextUtils.isEmpty(suffix)) {
			Rect bounds = new Rect();
			paint.getTextBounds(suffix, 0, suffix.length(), bounds);
			suffixWidthValue = paint.measureText(suffix, 0, suffix.length());
			suffixHeight = bounds.height();
		} else {
			// suffixHeight keeps its previous value when the suffix is empty.
			suffixWidthValue = 0;
		}
		int availableWidth = width - offsetLeft - Math.round(suffixWidthValue);
		float widthToFit = paint.measureText(text, 0, text.length());
		availableWidth = availableWidth < widthToFit ? availableWidth : Math.round(widthToFit);
		layout = new StaticLayout(text, paint, availableWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
	}

	/**
	 * Needs prepare first, otherwise layout may be null.
	 */
	public int height() {
		return layout.getHeight();
	}

	public int width() {
		return layout.getWidth();
	}

	public int suffixWidth() {
		return Math.round(suffixWidthValue);
	}

	public int suffixHeight() {
		return suffixHeight;
	}
}
