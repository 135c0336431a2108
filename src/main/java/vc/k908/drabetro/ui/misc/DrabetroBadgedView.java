/*
 * Paints a bitmap badge in the bottom-right corner of a rounded image view. The badge is drawn
 * after the parent's own drawing, so it sits on top.
 */
package vc.k908.drabetro.ui.misc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

public class DrabetroBadgedView extends RoundedImageView {

    private Bitmap badge;

    public DrabetroBadgedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBadgeResourceId(int resId) {
        badge = ((BitmapDrawable) getResources().getDrawable(resId)).getBitmap();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (badge != null) {
            // Offsets by the badge size so its right and bottom edges meet the view's edges; a
            // null badge draws nothing.
            canvas.drawBitmap(badge, getWidth() - badge.getWidth(), getHeight() - badge.getHeight(), null);
        }
    }
}
