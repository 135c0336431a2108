/*
 * Circular check box that animates between unchecked and checked by driving a 0–1 progress value
 * through an ObjectAnimator bound to the "progress" property. A click toggles with animation and
 * then reports the new state to Callbacks. Each frame composes two offscreen bitmaps: the back one
 * holds a colored disc that fills in during the first half of progress, and the front one holds
 * the icon, which a clear-mode stroke erases in a pattern that changes over the second half. The
 * bitmaps are created in onFinishInflate, and onDraw uses them without a null check.
 */
package vc.k908.drabetro.ui.misc;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import vc.k908.drabetro.res.Styleable;
import vc.k908.drabetro.support.util.DeviceUtils;

public class DrabetroCheckBox extends View {

    public static interface Callbacks {
        public void onChecked(View view, boolean checked);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    /**
     * Static, so every instance shares them; the first constructor builds them. onDraw resets
     * shadowPaint's color and clearStrokePaint's width on each frame, because another instance may
     * have changed them.
     */
    private static Paint ringPaint;
    private static Paint clearPaint;
    private static Paint clearStrokePaint;
    private static Paint shadowPaint;

    private Drawable icon;
    private ObjectAnimator animator;

    /**
     * Ranges from 0 (unchecked look) to 1 (checked look); the animator writes it through
     * setProgress.
     */
    private float progress = 0.0f;

    private Callbacks callbacks;

    private Bitmap backBitmap;
    private Bitmap frontBitmap;

    private Canvas backCanvas;
    private Canvas frontCanvas;

    private boolean drawBackground;
    private int checkOffset;
    private int color;

    /**
     * Direction of the last animation; onDraw reads it to keep the radius pulse running forward
     * for both check and uncheck.
     */
    private boolean targetChecked = true;
    private boolean checked;
    /**
     * setChecked animates only while this is true; otherwise it jumps straight to the end value.
     */
    private boolean attached;

    /**
     * Side of the offscreen bitmaps in dp; calling setSize after onFinishInflate does not resize
     * bitmaps already made.
     */
    private int size = 22;

    public DrabetroCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (shadowPaint == null) {
            shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            clearPaint.setColor(0);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

            clearStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            clearStrokePaint.setColor(0);
            clearStrokePaint.setStyle(Paint.Style.STROKE);
            clearStrokePaint.setStrokeWidth(DeviceUtils.dpToPx(28.0F));
            clearStrokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

            ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            ringPaint.setColor(0xFFFFFFFF);
            ringPaint.setStyle(Paint.Style.STROKE);
            ringPaint.setStrokeWidth(DeviceUtils.dpToPx(2.0F));
        }

        if (attrs != null) {
            // Entries are read by position: 0 as the icon drawable and 1 as the fill color, which
            // is dark gray if absent.
            TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.DrabetroCheckBox);
            icon = ta.getDrawable(0);
            color = ta.getColor(1, 0xFF333333);
            // size holds half the given dimension. Without attrs it keeps 22. A missing attribute
            // keeps 22 as well.
            size = ta.getDimensionPixelSize(2, size * 2)/2;
            ta.recycle();
        }

        setCheckOffset(DeviceUtils.dpToPx(1.0F));
        setDrawBackground(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        setOnClickListener(this::onClick);

        // ARGB_4444 keeps the alpha channel that the clear paints need to cut transparent holes.
        backBitmap = Bitmap.createBitmap(DeviceUtils.dpToPx(size), DeviceUtils.dpToPx(size), Bitmap.Config.ARGB_4444);
        backCanvas = new Canvas(backBitmap);
        frontBitmap = Bitmap.createBitmap(DeviceUtils.dpToPx(size), DeviceUtils.dpToPx(size), Bitmap.Config.ARGB_4444);
        frontCanvas = new Canvas(frontBitmap);
    }

    void onClick(View v) {
        this.toggle(true);
        if (callbacks != null) {
            callbacks.onChecked(v, checked);
        }
    }

    public void setCallbacks(Callbacks cb) {
        this.callbacks = cb;
    }

    public void setProgress(float value) {
        if (progress != value) {
            progress = value;
            invalidate();
        }
    }

    public void setDrawBackground(boolean draw) {
        drawBackground = draw;
    }

    public void setCheckOffset(int value) {
        checkOffset = value;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public float getProgress() {
        return progress;
    }

    public void setColor(int color) {
        this.color = color;
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * Cancelling first stops two animators from writing progress at once. The new animator starts
     * from the current progress, so reversing mid-way continues from where the box is.
     */
    private void animateTo(boolean state) {
        cancelAnimation();
        targetChecked = state;
        animator = ObjectAnimator.ofFloat(this, "progress", targetChecked ? 1.0f : 0.0f);

        animator.setDuration(300);
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setChecked(boolean checked, boolean animated) {
        // Repeating the current state does nothing, so no animation restarts.
        if (checked == this.checked) {
            return;
        }

        this.checked = checked;

        if (attached && animated) {
            animateTo(checked);
        } else {
            // The running animator is stopped so it cannot overwrite the jumped value;
            // targetChecked is not updated on this path.
            cancelAnimation();
            setProgress(checked ? 1.0f : 0.0f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getVisibility() != View.VISIBLE) {
            return;
        }

        if (!drawBackground && progress == 0) {
            return;
        }

        // Set on every frame because the paint is shared; size 22 gives 28 dp, the constructor's
        // value.
        clearStrokePaint.setStrokeWidth(DeviceUtils.dpToPx(size + 6));

        backBitmap.eraseColor(0);

        float progressRadius = getMeasuredWidth() / 2;
        // firstT runs 0→1 over the first half of progress and secondT over the second. For
        // example, progress 0.25 gives firstT 0.5 and secondT 0, while 0.75 gives firstT 1 and
        // secondT 0.5.
        float firstT = progress >= 0.5f ? 1.0f : progress / 0.5f;
        float secondT = progress < 0.5f ? 0.0f : (progress - 0.5f) / 0.5f;

        // prog always moves from 0 to 1 during an animation, whichever way it goes.
        float prog = targetChecked ? progress : 1.0f - progress;

        // The radius shrinks by up to 2 dp over the first 20% of prog and grows back over the next
        // 20%. For example, prog 0.1 and prog 0.3 each take off 1 dp.
        if (prog < 0.2f) {
            float prog1 = prog / 0.2f;
            progressRadius -= DeviceUtils.dpToPx(2.0F) * prog1;
        } else if (prog < 0.4f) {
            float prog1 = (prog - 0.2f) / 0.2f;
            progressRadius -= DeviceUtils.dpToPx(2.0F) - DeviceUtils.dpToPx(2.0F) * prog1;
        }

        if (drawBackground) {
            shadowPaint.setColor(0x44000000);
            canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, progressRadius - DeviceUtils.dpToPx(1.0F), shadowPaint);
            canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, progressRadius - DeviceUtils.dpToPx(1.0F), ringPaint);
        }

        shadowPaint.setColor(color);
        // Colored disc, then a cleared hole of radius progressRadius * (1 - firstT). At firstT 0
        // the hole covers the whole disc, and at firstT 1 it vanishes, so the fill closes in from
        // the edge.
        backCanvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, progressRadius, shadowPaint);
        backCanvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, progressRadius * (1.0f - firstT), clearPaint);


        canvas.drawBitmap(backBitmap, 0, 0, null);

        frontBitmap.eraseColor(0);

        int w = icon.getIntrinsicWidth();
        int h = icon.getIntrinsicHeight();

        int x = (getMeasuredWidth() - w) / 2;
        int y = (getMeasuredHeight() - h) / 2;

        icon.setBounds(x, y + checkOffset, x + w, y + h + checkOffset);
        icon.draw(frontCanvas);

        // Clear-mode stroke centered 2.5 dp left of and 4 dp below the middle, with a radius that
        // scales with 1 - secondT.
        frontCanvas.drawCircle(getMeasuredWidth() / 2 - DeviceUtils.dpToPx(2.5f), getMeasuredHeight() / 2 + DeviceUtils.dpToPx(4.0F), (getMeasuredWidth() + DeviceUtils.dpToPx(6.0F)) / 2 * (1.0f - secondT), clearStrokePaint);

        canvas.drawBitmap(frontBitmap, 0, 0, null);
    }

    public void toggle(boolean animate) {
        setChecked(!checked, animate);
    }
}
