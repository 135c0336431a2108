/*
 * Shows a count as text inside a rounded rectangle with an optional border. setCount stores the
 * text and requests layout. onMeasure sizes the badge from that text and caches the text offsets,
 * onSizeChanged sets the rectangle, and onDraw paints the background, the border, and then either
 * the number or, for counts of 50 and up, a small dot. Until setCount is called the text is empty
 * and nothing is drawn.
 */
package vc.k908.drabetro.ui.misc;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import vc.k908.drabetro.Styles.Styleable;

public class NotificationBadgeView extends View
{
	/**
	 * White, used for both the text and the border when no colour attribute is given.
	 */
	private static final int DEFAULT_TEXT_COLOR = Color.rgb(255, 0xFF, 0xFF);
	private static final int DEFAULT_BACKGROUND_COLOR = Color.rgb(0x33, 0x33, 0x33);
	private RectF badgeRect = new RectF();
	private Rect textBounds = new Rect();
	private String text = "";
	private boolean isOverflow;
	private Paint textPaint;
	private Paint backgroundPaint;
	private Paint borderPaint;
	private int borderWidth = 0;
	private int minSize;
	private float textOffsetX;
	private float textOffsetY;
	/**
	 * In pixels; stays 12 when no size attribute is given.
	 */
	private int textSize = 12;
	private int cornerRadius;
	private int horizontalPadding;

	public NotificationBadgeView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		applyAttributes(attrs);
	}

	public NotificationBadgeView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		applyAttributes(attrs);
	}

	public void applyAttributes(AttributeSet attrs)
	{
		int textColor = DEFAULT_TEXT_COLOR;
		int borderColor = DEFAULT_TEXT_COLOR;
		int backgroundColor = DEFAULT_BACKGROUND_COLOR;
		if (attrs != null) {
			TypedArray attributes = getContext().obtainStyledAttributes(attrs, Styleable.NotificationBadgeView);
			// A missing size attribute gives 0, which makes the badge 0 high.
			minSize = attributes.getDimensionPixelSize(6, 0);
			borderWidth = attributes.getDimensionPixelSize(4,0);
			cornerRadius = attributes.getDimensionPixelSize(5,0);
			textColor = attributes.getColor(0,DEFAULT_TEXT_COLOR);
			textSize = attributes.getDimensionPixelSize(1, 12);
			borderColor = attributes.getColor(3,DEFAULT_TEXT_COLOR);
			backgroundColor = attributes.getColor(2,DEFAULT_BACKGROUND_COLOR);
			attributes.recycle();
		}
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(textSize);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(textColor);

		borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		borderPaint.setStrokeWidth(borderWidth);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setColor(borderColor);

		backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		backgroundPaint.setStyle(Paint.Style.FILL);
		backgroundPaint.setColor(backgroundColor);
	}

	@Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		horizontalPadding = getPaddingLeft() + getPaddingRight();
		if (isOverflow) {
			setMeasuredDimension(minSize, minSize);
		} else {
			textPaint.getTextBounds(text, 0, text.length(), textBounds);
			float textWidth = textPaint.measureText(text);
			textOffsetX = -textWidth/2;
			// The offsets centre the text on the rectangle: x shifts left by half the advance
			// width, and y moves the baseline down by half the glyph-bounds height, rounded down.
			textOffsetY = (float)Math.floor(textBounds.height()/2.0f);
			// Height is always minSize, while width grows to fit the text plus padding. For
			// example, text 20 wide with 6 + 6 padding gives 32, which exceeds a minSize of 18.
			setMeasuredDimension((int)Math.max(minSize, textWidth + horizontalPadding), minSize);
		}
	}

	@Override protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		// Shrinks the rectangle by the border width on the right and bottom only.
		badgeRect.set(0, 0, w - borderWidth, h - borderWidth);
	}

	public void setCount(int count)
	{
		text = String.valueOf(count);
		// From 50 upward the badge becomes a minSize square showing a dot instead of digits.
		isOverflow = (count >= 50);
		requestLayout();
		invalidate();
	}

	@Override protected void onDraw(Canvas canvas)
	{
		if (!TextUtils.isEmpty(text)){
			canvas.drawRoundRect(badgeRect,cornerRadius,cornerRadius,backgroundPaint);
			if(borderWidth > 0)
				canvas.drawRoundRect(badgeRect,cornerRadius,cornerRadius,borderPaint);

			if(isOverflow){
				// The dot's radius is one sixth of the height, so a height of 18 gives a radius of
				// 3.
				canvas.drawCircle(badgeRect.centerX(), badgeRect.centerY(), badgeRect.height()/3/2, textPaint);
			}else {
				canvas.drawText(text, badgeRect.centerX() + textOffsetX, badgeRect.centerY() + textOffsetY, textPaint);
			}
		}
	}
}
