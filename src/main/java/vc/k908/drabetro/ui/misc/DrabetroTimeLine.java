/*
 * Draws a vertical timeline in which each item gets a right-aligned date on the left, a dot on a
 * connecting line, and an icon on the right. addItem only queues items. Their positions, the full
 * line path and the highlight path are all computed in onMeasure, so a layout pass must run before
 * onDraw can show anything. Highlighted items are traced a second time in the dashed paint.
 * startBlink animates the blink property so that onDraw alternates between drawing the whole
 * highlight and drawing it with its end cut off.
 */
package vc.k908.drabetro.ui.misc;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import java.util.ArrayList;

import vc.k908.drabetro.Styles.Styleable;
import vc.k908.drabetro.customs.TextCell;
import vc.k908.drabetro.support.util.TimeFormatter;

public class DrabetroTimeLine extends View
{
	/**
	 * Milliseconds for one half of a blink. The animator reverses, so a full on-and-off cycle
	 * takes twice this.
	 */
	private final int animationDuration = 300;
	private ArrayList<TextCell> items;
	private TextPaint textPaint, highlightTextPaint;
	private Paint linePaint;
	private Paint dashPaint;
	private Path linePath;
	private Path highlightPath;

	private int dotRadius;
	private int itemSpacing;
	/**
	 * Reused bounds of the current dot's circle while the paths are built.
	 */
	private RectF arcRect;
	private int horizontalPadding;
	/**
	 * Horizontal shift set in onMeasure that centres the text, dot and icon block within the
	 * width. onDraw applies it to the text, the icons and both paths.
	 */
	private int centerOffset;
	/**
	 * Length of the highlight path up to the end of the first highlighted dot. It is used as the
	 * dash phase in the first half of each blink.
	 */
	private float dashStart;

	private PathMeasure pathMeasure;
	/**
	 * Total length of the highlight path. It serves as both the dash and the gap length, so a
	 * single dash can span the whole path.
	 */
	private float pathLength;
	private ObjectAnimator blinkAnimator;

	public DrabetroTimeLine(Context context)
	{
		super(context);
		init(null);
	}

	public DrabetroTimeLine(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(attrs);
	}

	public DrabetroTimeLine(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(attrs);
	}

	/**
	 * Attribute indices follow the Styleable.DrabetroTimeLine order. With no attributes, dot radius,
	 * spacing and padding stay 0 and the paints keep their defaults.
	 */
	private void init(AttributeSet attrs)
	{
		items = new ArrayList<>();
		linePath = new Path();
		highlightPath = new Path();
		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		highlightTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		dashPaint.setStrokeCap(Paint.Cap.ROUND);
		dashPaint.setStrokeJoin(Paint.Join.ROUND);
		linePaint.setStyle(Paint.Style.STROKE);
		dashPaint.setStyle(Paint.Style.STROKE);
		pathMeasure = new PathMeasure();
		arcRect = new RectF();

		if (attrs != null) {
			TypedArray ta = getContext().obtainStyledAttributes(attrs, Styleable.DrabetroTimeLine);

			int lineColor = ta.getColor(5, 0);
			int dashColor = ta.getColor(6, 0);
			// One size is read and given to both text paints, so normal and highlighted dates
			// measure alike.
			float defaultTextSize = ta.getDimensionPixelSize(2, 0);
			int defaultTextColor = ta.getColor(1, 0);
			int highlightTextColor = ta.getColor(0, 0);
			int lineWidth = ta.getDimensionPixelSize(3, 0);
			dotRadius = ta.getDimensionPixelSize(4, 0);
			horizontalPadding = ta.getDimensionPixelSize(7, 0);
			itemSpacing = ta.getDimensionPixelOffset(8, 0);

			textPaint.setTextSize(defaultTextSize);
			textPaint.setColor(defaultTextColor);

			highlightTextPaint.setTextSize(defaultTextSize);
			highlightTextPaint.setColor(highlightTextColor);

			linePaint.setColor(lineColor);
			linePaint.setStrokeWidth(lineWidth);
			dashPaint.setColor(dashColor);
			dashPaint.setStrokeWidth(lineWidth);

			ta.recycle();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int totalWidth = MeasureSpec.getSize(widthMeasureSpec);

		// Heights accumulate from the top padding, and each item's top is the running total before
		// it.
		int currentHeight = getPaddingTop();

		int maxTextWidth = 0;
		int maxIconWidth = 0;
		//layout text cells
		for (TextCell item : items) {
			item.layout(getMeasuredWidth(),
					getPaddingLeft() + getPaddingRight() + horizontalPadding * 2 + dotRadius * 2,
					item.highlighted ? highlightTextPaint : textPaint);
			if (maxTextWidth < item.getTextWidth()) {
				maxTextWidth = item.getTextWidth();
			}

			if (maxIconWidth < item.getIconWidth()) {
				maxIconWidth = item.getIconWidth();
			}

			item.top = currentHeight;

			currentHeight += (item.getHeight() + itemSpacing);
		}

		// The loop adds one spacing after every item, so one spacing is taken back. For example,
		// with no padding, spacing 8 and two items 40 high, the tops are 0 and 48 and the height
		// is 88. With no items the result is the vertical padding minus one spacing.
		int totalHeight = currentHeight + getPaddingBottom() - itemSpacing;

		// The width stays as super.onMeasure resolved it; only the height depends on the items.
		setMeasuredDimension(getMeasuredWidth(),
				totalHeight);

		// Both paths are rebuilt on every measure pass, so repeated passes don't stack copies.
		linePath.reset();
		highlightPath.reset();
		highlightPath.setFillType(Path.FillType.WINDING);
		//place things

		centerOffset = (totalWidth
				- getPaddingLeft() - getPaddingRight()
				- maxIconWidth
				- maxTextWidth - horizontalPadding * 2 - dotRadius * 2) / 2;

		// The dot column starts after the widest text and one padding. The centerOffset above
		// splits the spare width evenly: for example, width 400, no view padding, icon 24, text
		// 100, padding 16 and dot radius 8 give (400 - 172) / 2 = 114.
		float lineX = getPaddingLeft() + maxTextWidth + horizontalPadding;
		dashStart = 0;

		for (TextCell item : items) {
			item.centerY = item.top + item.getHeight()/2;
			// Right-aligns each date against the widest one.
			item.textX = getPaddingLeft() + maxTextWidth - item.getTextWidth();
			// Icons start after the dot plus one padding on each side of it.
			item.iconX = getPaddingLeft() + maxTextWidth + dotRadius * 2 + horizontalPadding * 2;

			float top = item.centerY - dotRadius;

			// Highlighted items build their own path. If unhighlighted items lie between two
			// highlighted ones, a straight line bridges them.
			if (item.highlighted) {
				if (highlightPath.isEmpty()) {
					highlightPath.moveTo(lineX + dotRadius, item.top + item.getHeight() / 2 - dotRadius);
				} else {
					highlightPath.lineTo(lineX + dotRadius, item.top + item.getHeight() / 2 - dotRadius);
				}
			}

			// Each point is the top of the item's dot. The first item moves there, and later items
			// draw the connector from where the previous dot ended.
			if (linePath.isEmpty()) {
				linePath.moveTo(lineX + dotRadius, item.top + item.getHeight() / 2 - dotRadius);
			} else {
				linePath.lineTo(lineX + dotRadius, item.top + item.getHeight() / 2 - dotRadius);
			}

			arcRect.set(lineX, top, lineX + dotRadius * 2, top + dotRadius * 2);
			// Three half-circle sweeps starting at the top: the left half down to the bottom, the
			// right half back up to the top, then the left half again. This closes the dot and
			// leaves the path at its bottom, where the next connector starts.
			linePath.arcTo(arcRect, -90, -180);
			linePath.arcTo(arcRect, 90, -180);
			linePath.arcTo(arcRect, -90, -180);

			if (item.highlighted) {
				highlightPath.arcTo(arcRect, -90, -180);
				highlightPath.arcTo(arcRect, 90, -180);
				highlightPath.arcTo(arcRect, -90, -180);
				// Measured only once, after the first highlighted dot, because dashStart stays 0
				// until then.
				if (dashStart == 0) {
					pathMeasure.setPath(highlightPath, false);
					dashStart = pathMeasure.getLength();
				}
			}

			item.drawn = true;
		}

		pathMeasure.setPath(highlightPath, false);
		pathLength = pathMeasure.getLength();

		// With exactly three items and the last one highlighted, the phase is forced to 0, so both
		// halves of the blink draw the full highlight.
		if (items.size() == 3) {
			dashStart = items.get(2).highlighted ? 0 : dashStart;
		}
	}

	@Override protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		// Text and icons are drawn only for items placed by onMeasure, shifted by centerOffset.
		// The text baseline sits at the item's centre plus half the text height.
		if (items.size() > 0) {
			for (TextCell item : items) {
				if (item.drawn) {
					canvas.drawText(item.text,
							centerOffset + item.textX,
							item.centerY + item.getTextHeight()/2,
							item.highlighted ? highlightTextPaint : textPaint);

					canvas.save();
					canvas.translate(centerOffset + item.iconX, item.top);
					item.icon.draw(canvas);
					canvas.restore();
				}
			}
		}

		// Skipped in the layout-editor preview.
		if (!isInEditMode()) {
			// The first half of each blink cycle uses the dashStart phase; the second half uses 0.
			float blinkedDashStart = blinkProgress < 0.5f ? dashStart : 0;

			float interval = pathLength;
			float phase = 0 + blinkedDashStart;

			// With dash and gap both equal to the path length, a phase p leaves the first
			// pathLength - p units drawn and the last p blank. For example, length 100 and
			// dashStart 30 draw the first 70; phase 0 draws all of it.
			DashPathEffect dashPathEffect = new DashPathEffect(
					new float[]{interval, interval}, phase);
			dashPaint.setPathEffect(dashPathEffect);

			canvas.save();
			// Same shift as the text and icons. The plain line is drawn first and the highlight on
			// top of it.
			canvas.translate(centerOffset, 0);
			canvas.drawPath(linePath, linePaint);
			canvas.drawPath(highlightPath, dashPaint);

			canvas.restore();
		}
	}

	/**
	 * A null date gives empty text and no highlight, and the first item added is flagged first.
	 * Returns this for chaining. No layout is requested here, so items appear only after a later
	 * measure pass, such as the one startBlink requests.
	 */
	public DrabetroTimeLine addItem(Long date, String text)
	{
		TextCell textCell = new TextCell();
		textCell.label = text;
		textCell.text = date == null ? "" : TimeFormatter.getInstance().formatListDate(date);
		textCell.highlighted = (date != null);
		textCell.first = (items.size() == 0);
		items.add(textCell);
		return this;
	}

	/**
	 * Stops any blink, empties the list and requests layout so the empty state is measured and
	 * drawn.
	 */
	public void clear()
	{
		clearAnimation();
		if (blinkAnimator != null) {
			blinkAnimator.cancel();
		}
		items.clear();
		requestLayout();
		invalidate();
	}

	/**
	 * This getter and setBlink form the "blink" property that the animator drives by name, so
	 * renaming them stops the animation.
	 */
	public float getBlink()
	{
		return blinkProgress;
	}

	private float blinkProgress;

	public void setBlink(float value)
	{
		blinkProgress = value;
		invalidate();
	}

	@Override protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();

		// Cancelled so the animator no longer drives a detached view.
		if (blinkAnimator != null) {
			blinkAnimator.cancel();
		}
	}

	/**
	 * Requests layout first so newly added items get placed. Any earlier animator is cancelled so
	 * only one runs. Progress then swings 0 to 1 to 0 indefinitely, 300 ms each way.
	 */
	public void startBlink()
	{
		requestLayout();
		invalidate();
		clearAnimation();
		if (blinkAnimator != null) {
			blinkAnimator.cancel();
		}
		blinkAnimator = ObjectAnimator.ofFloat(this, "blink", 0, 1);
		blinkAnimator.setRepeatCount(Animation.INFINITE);
		blinkAnimator.setRepeatMode(Animation.REVERSE);
		blinkAnimator.setDuration(animationDuration);
		blinkAnimator.start();
	}
}
