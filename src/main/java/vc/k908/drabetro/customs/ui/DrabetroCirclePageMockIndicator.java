/*
 * Measures and draws a centred row of circles, one per page, and fills the circle at currentItem.
 * setPageCount requests a new layout because the width depends on the count, while setCurrentItem
 * only redraws.
 */
package vc.k908.drabetro.customs.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import vc.k908.drabetro.R;

/**
 * Row of page dots, the current one filled, for a page count and position set from code.
 */
public class DrabetroCirclePageMockIndicator extends View {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Read once from resources; every size and gap below is a multiple of it.
     */
    private final float radius;
    private int pageCount;
    private int currentItem;

    public DrabetroCirclePageMockIndicator(Context context) {
        this(context, null);
    }

    public DrabetroCirclePageMockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = context.getResources().getDimension(R.dimen.page_indicator_radius);
        fillPaint.setColor(context.getResources().getColor(R.color.page_indicator_fill));
        pagePaint.setColor(context.getResources().getColor(R.color.page_indicator_page));
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int item) {
        // An index outside 0 to pageCount - 1 leaves every dot unfilled.
        currentItem = item;
        invalidate();
    }

    int getPageCount() {
        return pageCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Content width is 4 radii per page minus the 2-radius gap after the last dot. With radius
        // 4 px and 3 pages that is (12 - 2) * 4 = 40 px plus padding; max keeps the width at 0
        // when there are no pages.
        int width = getPaddingLeft() + getPaddingRight() + (int) (Math.max(pageCount * 4 - 2, 0) * radius);
        // One diameter plus one pixel, plus vertical padding; resolveSize then fits both sizes to
        // the parent's constraints.
        int height = getPaddingTop() + getPaddingBottom() + (int) (2 * radius) + 1;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount == 0) {
            return;
        }
        // Dots are 2 radii wide with 2 radii between them, centred in the view.
        float total = (pageCount * 4 - 2) * radius;
        // This is the centre of the first dot. For width 100, no padding, radius 4 and 3 pages,
        // total is 40, so left = 30 + 4 = 34 and the dots sit at 34, 50 and 66.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2f + radius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < pageCount; i++) {
            canvas.drawCircle(left + i * 4 * radius, cy, radius, i == currentItem ? fillPaint : pagePaint);
        }
    }
}
