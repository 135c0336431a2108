/*
 * Draws a bitmap turned by a quarter-turn angle, scaled to fit and centred in the padded view, and
 * can return a rotated copy. rotate advances the shared rotation field, onDraw turns it into a
 * matrix on each frame, and getBitmap applies the same angle to build the copy. setBitmap returns
 * the angle to 0.
 */
package vc.k908.drabetro.customs.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a photo fitted into the view and turns it by 90 degree steps.
 */
public class PhotoRotateView extends View {

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    private Bitmap bitmap;
    private int rotation;

    public PhotoRotateView(Context context) {
        super(context);
    }

    public PhotoRotateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A new bitmap (or null) starts again at rotation 0.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        rotation = 0;
        invalidate();
    }

    public boolean hasBitmap() {
        return bitmap != null;
    }

    public boolean canRotate() {
        return bitmap != null;
    }

    /**
     * Turns the photo a quarter clockwise.
     */
    public void rotate() {
        // Cycles 0, 90, 180, 270 and back to 0. It also runs without a bitmap, and a later
        // setBitmap discards that angle.
        rotation = (rotation + 90) % 360;
        invalidate();
    }

    /**
     * The rotation in degrees: 0, 90, 180 or 270.
     */
    public int getImageRotation() {
        return rotation;
    }

    /**
     * The photo as shown, rotation applied; null without a photo.
     */
    public Bitmap getBitmap() {
        // At 0 degrees the held bitmap itself is returned, not a copy.
        if (bitmap == null || rotation == 0) {
            return bitmap;
        }
        Matrix rotate = new Matrix();
        rotate.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotate, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // At 90 or 270 degrees the shown width is the bitmap height, so the fit uses swapped
        // sides. For example, 400x200 at 90 degrees in 300x300 of content scales by min(300/200,
        // 300/400) = 0.75.
        boolean sideways = rotation % 180 != 0;
        float bitmapWidth = sideways ? bitmap.getHeight() : bitmap.getWidth();
        float bitmapHeight = sideways ? bitmap.getWidth() : bitmap.getHeight();
        float scale = Math.min(width / bitmapWidth, height / bitmapHeight);

        matrix.reset();
        // Order matters: move the bitmap centre to the origin, rotate about it, scale, then move
        // it to the content centre.
        matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        matrix.postRotate(rotation);
        matrix.postScale(scale, scale);
        matrix.postTranslate(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f);
        canvas.drawBitmap(bitmap, matrix, paint);
    }
}
