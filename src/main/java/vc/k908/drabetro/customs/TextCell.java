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

	// Timeline item (DrabetroTimeLine): the date in text on the left of the dot, the label laid
	// out in icon on its right. Positions are set by the timeline while measuring.
	public String label;
	public boolean first;
	public boolean drawn;
	public int top;
	public int centerY;
	public int textX;
	public int iconX;
	public StaticLayout icon;
	private int textWidth;
	private int textHeight;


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

	/**
	 * Measures the date text and lays the label out in the width left of width after offsetLeft
	 * and the text.
	 */
	public void layout(int width, int offsetLeft, TextPaint paint) {
		Rect bounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), bounds);
		textWidth = Math.round(paint.measureText(text, 0, text.length()));
		textHeight = bounds.height();
		String labelText = label == null ? "" : label;
		int labelWidth = Math.max(0, Math.min(width - offsetLeft - textWidth, Math.round(paint.measureText(labelText))));
		icon = new StaticLayout(labelText, paint, labelWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
	}

	public int getTextWidth() {
		return textWidth;
	}

	public int getTextHeight() {
		return textHeight;
	}

	public int getIconWidth() {
		return icon.getWidth();
	}

	public int getHeight() {
		return Math.max(icon.getHeight(), textHeight);
	}
}
