/*
 * Draws a bitmap scaled to fit the padded view and shades everything outside a crop rectangle.
 * Touches move or resize that rectangle, and the matching region can be cut out of the bitmap.
 * layoutImage computes imageRect, where the bitmap lands on screen, and resets cropRect.
 * handleTouch edits cropRect in view pixels and keeps it within imageRect. getBitmap maps cropRect
 * back to bitmap pixels using the scale between the two rects, which drawing, touch handling and
 * cropping all share.
 */
package vc.k908.drabetro.customs.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a photo fitted into the view with a crop frame over it. The frame is moved by dragging
 * inside it and resized by dragging a corner; unless free, it stays square.
 */
public class PhotoCropView extends View {

    /**
     * Modes chosen on ACTION_DOWN: NONE ignores the gesture, MOVE shifts the frame, and RESIZE
     * drags the corner held in corner.
     */
    private static final int NONE = 0;
    private static final int MOVE = 1;
    private static final int RESIZE = 2;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final RectF imageRect = new RectF();
    private final RectF cropRect = new RectF();
    /**
     * Both are in dp scaled by density. touchSlop is the half-width of the hit box around each
     * corner, so at density 2.0 a corner catches touches within 48 px on each axis. minSize is the
     * smallest side a resize allows.
     */
    private final float touchSlop;
    private final float minSize;

    private Bitmap bitmap;
    private boolean freeform;
    private int mode = NONE;
    private int corner;
    private float lastX;
    private float lastY;

    public PhotoCropView(Context context) {
        this(context, null);
    }

    public PhotoCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = 24 * density;
        minSize = 48 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
        shadePaint.setColor(0x99000000);
        setOnTouchListener(PhotoCropTouchListener.create(this));
    }

    /**
     * freeform lets the frame take any proportions; otherwise it is square. A null bitmap clears
     * the view.
     */
    public void setImageToCrop(Bitmap bitmap, boolean freeform) {
        this.bitmap = bitmap;
        this.freeform = freeform;
        layoutImage();
        invalidate();
    }

    /**
     * Puts the frame back over the whole photo (the largest centred square unless free).
     */
    public void reset() {
        mode = NONE;
        layoutImage();
        invalidate();
    }

    /**
     * The part of the photo inside the frame; null without a photo.
     */
    public Bitmap getBitmap() {
        if (bitmap == null || imageRect.isEmpty()) {
            return bitmap;
        }
        // Converts view pixels to bitmap pixels, and one factor serves both axes because
        // layoutImage scales uniformly. A 2000 px bitmap shown 500 px wide gives 4, so a frame 50
        // px right of the image edge starts at bitmap x 200.
        float scale = bitmap.getWidth() / imageRect.width();
        // The clamps keep the origin inside the bitmap and the size between 1 and the room left to
        // its edge, since createBitmap throws when the region leaves the source.
        int x = clamp((int) ((cropRect.left - imageRect.left) * scale), 0, bitmap.getWidth() - 1);
        int y = clamp((int) ((cropRect.top - imageRect.top) * scale), 0, bitmap.getHeight() - 1);
        int width = clamp((int) (cropRect.width() * scale), 1, bitmap.getWidth() - x);
        int height = clamp((int) (cropRect.height() * scale), 1, bitmap.getHeight() - y);
        return Bitmap.createBitmap(bitmap, x, y, width, height);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    private void layoutImage() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            imageRect.setEmpty();
            cropRect.setEmpty();
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Fit-centre scaling: the smaller ratio lets the whole bitmap fit. A 400x200 bitmap in
        // 1000x1000 of content scales by min(2.5, 5) = 2.5 to 1000x500 at top 250, and the square
        // frame is then 500x500 in the middle.
        float scale = Math.min(width / bitmap.getWidth(), height / bitmap.getHeight());
        float left = getPaddingLeft() + (width - bitmap.getWidth() * scale) / 2f;
        float top = getPaddingTop() + (height - bitmap.getHeight() * scale) / 2f;
        imageRect.set(left, top, left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale);
        if (freeform) {
            cropRect.set(imageRect);
        } else {
            float side = Math.min(imageRect.width(), imageRect.height());
            cropRect.set(imageRect.centerX() - side / 2f, imageRect.centerY() - side / 2f,
                    imageRect.centerX() + side / 2f, imageRect.centerY() + side / 2f);
        }
    }

    /**
     * Called by the touch listener with every touch on this view.
     */
    boolean handleTouch(View view, MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Corners are tested before the interior, so a touch near a corner resizes even
                // though it also lies inside the frame.
                corner = findCorner(x, y);
                mode = corner >= 0 ? RESIZE : cropRect.contains(x, y) ? MOVE : NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MOVE) {
                    // Deltas are clamped so the frame stops at the image edge: with imageRect.left
                    // 0 and cropRect.left 10, a drag of -30 becomes -10.
                    float dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, x - lastX));
                    float dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, y - lastY));
                    cropRect.offset(dx, dy);
                } else if (mode == RESIZE) {
                    resize(x, y);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
        }
        // Stored on every event, ACTION_DOWN included, so the first MOVE measures from the
        // touch-down point.
        lastX = x;
        lastY = y;
        // Touches that start outside the frame return false, as do UP and CANCEL.
        return mode != NONE;
    }

    /**
     * 0 top left, 1 top right, 2 bottom right, 3 bottom left; -1 when no corner is near.
     */
    private int findCorner(float x, float y) {
        // Corners are checked in index order and the first hit wins, so on a frame smaller than
        // twice touchSlop the lowest matching index is taken.
        float[][] corners = {{cropRect.left, cropRect.top}, {cropRect.right, cropRect.top},
                {cropRect.right, cropRect.bottom}, {cropRect.left, cropRect.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(corners[i][0] - x) < touchSlop && Math.abs(corners[i][1] - y) < touchSlop) {
                return i;
            }
        }
        return -1;
    }

    private void resize(float x, float y) {
        // The corner opposite the dragged one stays put.
        float anchorX = corner == 0 || corner == 3 ? cropRect.right : cropRect.left;
        float anchorY = corner == 0 || corner == 1 ? cropRect.bottom : cropRect.top;
        float boundX = corner == 0 || corner == 3 ? imageRect.left : imageRect.right;
        float boundY = corner == 0 || corner == 1 ? imageRect.top : imageRect.bottom;
        // Each side is the finger's distance from the anchor, capped at the room to the image edge
        // and floored at minSize. Math.abs makes a drag past the anchor grow the frame on the same
        // side instead of flipping it.
        float width = Math.max(minSize, Math.min(Math.abs(x - anchorX), Math.abs(boundX - anchorX)));
        float height = Math.max(minSize, Math.min(Math.abs(y - anchorY), Math.abs(boundY - anchorY)));
        if (!freeform) {
            // Example: bottom-right drag with anchor (100,100), image right 500, bottom 400,
            // finger (600,250), density 1. Width is 400 and height 150, so side = min(400,
            // min(400, 300)) = 300.
            float side = Math.min(Math.max(width, height), Math.min(Math.abs(boundX - anchorX), Math.abs(boundY - anchorY)));
            width = side;
            height = side;
        }
        float left = corner == 0 || corner == 3 ? anchorX - width : anchorX;
        float top = corner == 0 || corner == 1 ? anchorY - height : anchorY;
        cropRect.set(left, top, left + width, top + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || imageRect.isEmpty()) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
        // The shade bands do not overlap: top and bottom span the image width, while left and
        // right cover only the frame's rows. The stroke is drawn last so it sits above the shade.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, shadePaint);
        canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, shadePaint);
        canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, shadePaint);
        canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, shadePaint);
        canvas.drawRect(cropRect, framePaint);
    }
}
