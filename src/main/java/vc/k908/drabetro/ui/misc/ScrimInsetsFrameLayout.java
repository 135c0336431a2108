/*
 * Frame layout that records the system window insets and paints a scrim over each inset band on
 * top of its children. Drawing starts switched off. The first fitSystemWindows call stores a copy
 * of the insets, switches drawing on, schedules a redraw and notifies an optional callback. draw
 * then paints up to four rectangles. The scrim drawable is linked to the view only while it is
 * attached.
 */
package vc.k908.drabetro.ui.misc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScrimInsetsFrameLayout extends FrameLayout {
    /**
     * Fixed scrim painted over the inset bands. Set once in init and never cleared.
     */
    private Drawable scrim;
    /**
     * Stays null until the first fitSystemWindows call. draw paints nothing while it is null.
     */
    private Rect insets;
    /**
     * Reused for each band so draw allocates no Rect per frame.
     */
    private Rect scrimBounds = new Rect();
    private InsetsCallback insetsCallback;

    public interface InsetsCallback {
        void onInsetsChanged(Rect insets);
    }

    public ScrimInsetsFrameLayout(Context context) {
        super(context);

        init(context, null, 0);
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs, 0);
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Parses a fixed colour string once per instance.
        scrim = new ColorDrawable(Color.parseColor("#44000000"));

        // Drawing stays off until insets are known, so no scrim pass runs before the first
        // fitSystemWindows.
        setWillNotDraw(true);
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // Stores a copy, so later changes the caller makes to its Rect do not alter the stored
        // bands.
        this.insets = new Rect(insets);

        // Drawing turns on only when a scrim exists. The redraw is posted for the next animation
        // frame.
        setWillNotDraw(scrim == null);
        ViewCompat.postInvalidateOnAnimation(this);

        if (insetsCallback!=null) {
            insetsCallback.onInsetsChanged(insets);
        }

        // super is not called, so the insets are not turned into padding, and returning true
        // reports them as consumed.
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        // Children are drawn first so the scrim lies over them.
        super.draw(canvas);

        int width = getWidth();
        int height = getHeight();

        if (insets != null && scrim != null) {
            int saveCount = canvas.save();
            // Shifting by the scroll offset keeps the bands fixed on screen while content scrolls.
            canvas.translate(getScrollX(), getScrollY());

            // Example: with width 1080, height 1920, top 72, bottom 144 and sides 0, the top band
            // is 0,0 to 1080,72 and the bottom band is 0,1776 to 1080,1920.
            scrimBounds.set(0, 0, width, insets.top);
            scrim.setBounds(scrimBounds);
            scrim.draw(canvas);

            scrimBounds.set(0, height - insets.bottom, width, height);
            scrim.setBounds(scrimBounds);
            scrim.draw(canvas);

            // Side bands span only between the top and bottom bands, so corners are not painted
            // twice. A zero side inset gives an empty band.
            scrimBounds.set(0, insets.top, insets.left, height - insets.bottom);
            scrim.setBounds(scrimBounds);
            scrim.draw(canvas);

            scrimBounds.set(width - insets.right, insets.top, width, height - insets.bottom);
            scrim.setBounds(scrimBounds);
            scrim.draw(canvas);

            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (scrim != null) {
            // Lets the drawable request invalidation of this view. The link is cleared on detach
            // so the drawable holds no reference to a detached view.
            scrim.setCallback(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (scrim != null) {
            scrim.setCallback(null);
        }
    }

    public void setOnInsetsCallback(InsetsCallback insetsCallback) {
        this.insetsCallback = insetsCallback;
    }
}
