/*
 * Paints a bitmap through a BitmapShader, so drawing a rounded rectangle or an oval with the
 * shader paint clips the image to that shape. Bounds, scale type and border width all feed
 * updateShaderMatrix, which recomputes the inner image rectangle, the border rectangle and the
 * shader's local matrix. Corner radius, oval and two-corner settings only change draw, so they
 * just invalidate. fromDrawable turns other drawables into this type by reusing or rasterising
 * their bitmap.
 */
package vc.k908.drabetro.ui.misc;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.ImageView.ScaleType;

/**
 * Draws a bitmap with rounded corners (all four, or the top two only), or as an oval, with an
 * optional border, placed in its bounds by the given scale type.
 */
public class RoundedDrawable extends Drawable {

    private final Bitmap bitmap;
    /**
     * Holds the shader. Alpha and the color filter are set only here, so the border is not faded
     * or tinted along with the image.
     */
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * CLAMP repeats the edge pixels wherever the placed bitmap does not cover the inner rectangle,
     * as with CENTER or CENTER_INSIDE on a smaller bitmap.
     */
    private final BitmapShader shader;
    private final Matrix shaderMatrix = new Matrix();
    private final RectF bitmapRect;
    /**
     * Bounds inset by the full border width: the area the image fills, so it never sits under the
     * stroke.
     */
    private final RectF drawableRect = new RectF();
    /**
     * Bounds inset by half the border width; a stroke centred on this rectangle ends exactly at
     * the bounds edge.
     */
    private final RectF borderRect = new RectF();

    private float cornerRadius;
    private boolean twoCornersOnly;
    private boolean oval;
    private int borderWidth;
    private ScaleType scaleType = ScaleType.FIT_CENTER;

    /**
     * Bounds are still empty here, so the matrix is first set by onBoundsChange. The bitmap must
     * not be null.
     */
    public RoundedDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        bitmapRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapPaint.setShader(shader);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public static RoundedDrawable fromBitmap(Bitmap bitmap) {
        return bitmap != null ? new RoundedDrawable(bitmap) : null;
    }

    /**
     * Bitmaps and other drawables with a size are redrawn as a RoundedDrawable; the layers of a
     * LayerDrawable are converted one by one; anything else is returned unchanged.
     */
    public static Drawable fromDrawable(Drawable drawable) {
        if (drawable == null || drawable instanceof RoundedDrawable) {
            return drawable;
        }
        // The LayerDrawable is converted in place and the same object is returned. Each layer gets
        // its index as its id for the duration, so setDrawableByLayerId addresses layers by
        // position even when their own ids repeat. The saved ids are put back afterwards.
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layers = (LayerDrawable) drawable;
            int[] ids = new int[layers.getNumberOfLayers()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = layers.getId(i);
                layers.setId(i, i);
            }
            for (int i = 0; i < ids.length; i++) {
                layers.setDrawableByLayerId(i, fromDrawable(layers.getDrawable(i)));
            }
            for (int i = 0; i < ids.length; i++) {
                layers.setId(i, ids[i]);
            }
            return layers;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return new RoundedDrawable(((BitmapDrawable) drawable).getBitmap());
        }
        // Without an intrinsic size, as with a plain colour drawable, there is no size to
        // rasterise at, so the drawable is returned as it is.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            return drawable;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Resets the source drawable's bounds to its intrinsic size before drawing it into the new
        // bitmap.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return new RoundedDrawable(bitmap);
    }

    public RoundedDrawable setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidateSelf();
        return this;
    }

    public RoundedDrawable setTwoCornersOnly(boolean twoCornersOnly) {
        this.twoCornersOnly = twoCornersOnly;
        invalidateSelf();
        return this;
    }

    public RoundedDrawable setScaleType(ScaleType scaleType) {
        if (scaleType != null && this.scaleType != scaleType) {
            this.scaleType = scaleType;
            updateShaderMatrix();
        }
        return this;
    }

    /**
     * The border width moves both inner rectangles, so the matrix is fully recomputed rather than
     * just invalidated.
     */
    public RoundedDrawable setBorder(int width, int color) {
        borderWidth = width;
        borderPaint.setStrokeWidth(width);
        borderPaint.setColor(color);
        updateShaderMatrix();
        return this;
    }

    public RoundedDrawable setOval(boolean oval) {
        this.oval = oval;
        invalidateSelf();
        return this;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateShaderMatrix();
    }

    private void updateShaderMatrix() {
        Rect bounds = getBounds();
        float half = borderWidth / 2f;
        borderRect.set(bounds.left + half, bounds.top + half, bounds.right - half, bounds.bottom - half);
        drawableRect.set(bounds.left + borderWidth, bounds.top + borderWidth,
                bounds.right - borderWidth, bounds.bottom - borderWidth);

        shaderMatrix.reset();
        float bw = bitmapRect.width();
        float bh = bitmapRect.height();
        float dw = drawableRect.width();
        float dh = drawableRect.height();
        switch (scaleType) {
            // CENTER keeps the bitmap at its own size; a bitmap larger than the inner rectangle is
            // cropped evenly on each side.
            case CENTER:
                shaderMatrix.setTranslate(drawableRect.left + (dw - bw) / 2f, drawableRect.top + (dh - bh) / 2f);
                break;
            case CENTER_CROP: {
                // Scales so the bitmap covers the whole area, then centres it. For example, a
                // 200x100 bitmap in a 100x100 area gets scale max(0.5, 1) = 1 and x offset (100 -
                // 200) / 2 = -50, which shows its middle.
                float scale = Math.max(dw / bw, dh / bh);
                shaderMatrix.setScale(scale, scale);
                shaderMatrix.postTranslate(drawableRect.left + (dw - bw * scale) / 2f, drawableRect.top + (dh - bh * scale) / 2f);
                break;
            }
            case CENTER_INSIDE: {
                // Like CENTER_CROP but with the smaller factor, capped at 1 so the bitmap is never
                // enlarged. For example, a 50x50 bitmap in a 100x100 area stays at scale 1 with
                // offset 25.
                float scale = Math.min(1f, Math.min(dw / bw, dh / bh));
                shaderMatrix.setScale(scale, scale);
                shaderMatrix.postTranslate(drawableRect.left + (dw - bw * scale) / 2f, drawableRect.top + (dh - bh * scale) / 2f);
                break;
            }
            case FIT_XY:
                shaderMatrix.setRectToRect(bitmapRect, drawableRect, Matrix.ScaleToFit.FILL);
                break;
            case FIT_START:
                shaderMatrix.setRectToRect(bitmapRect, drawableRect, Matrix.ScaleToFit.START);
                break;
            case FIT_END:
                shaderMatrix.setRectToRect(bitmapRect, drawableRect, Matrix.ScaleToFit.END);
                break;
            // FIT_CENTER and every other scale type, such as MATRIX, fall back to centred fitting.
            default:
                shaderMatrix.setRectToRect(bitmapRect, drawableRect, Matrix.ScaleToFit.CENTER);
                break;
        }
        shader.setLocalMatrix(shaderMatrix);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (oval) {
            canvas.drawOval(drawableRect, bitmapPaint);
            if (borderWidth > 0) {
                canvas.drawOval(borderRect, borderPaint);
            }
            return;
        }
        canvas.drawRoundRect(drawableRect, cornerRadius, cornerRadius, bitmapPaint);
        // With no radius the plain round rect already has square corners, so the second pass is
        // skipped.
        if (twoCornersOnly && cornerRadius > 0) {
            // The lower half is drawn again without rounding, so only the top corners stay round.
            canvas.drawRect(drawableRect.left, drawableRect.centerY(), drawableRect.right, drawableRect.bottom, bitmapPaint);
        }
        if (borderWidth > 0) {
            canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint);
        }
    }

    /**
     * The intrinsic size is the bitmap's own; the border does not add to it.
     */
    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        bitmapPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        bitmapPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    /**
     * Always translucent, since pixels outside the rounded shape are left untouched.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
