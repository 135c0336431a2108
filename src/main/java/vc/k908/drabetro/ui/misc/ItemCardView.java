/*
 * View that keeps the aspect ratio set by setImageSize. Whichever dimension is exact determines
 * the other, and both are then passed on as exact sizes. Title, price and image request are only
 * stored.
 */
package vc.k908.drabetro.ui.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ItemCardView extends View {

    private String title;
    private String price;
    private int imageWidth;
    private int imageHeight;
    private BackupImageView.ImageRequest options;

    public ItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthSpecMode == MeasureSpec.EXACTLY) {
            // When both are exact, the sizes pass through unchanged. When only the width is exact,
            // height = width / imageWidth * imageHeight; for example, width 300 with a 600x400
            // image gives 200.
            if (heightSpecMode == MeasureSpec.EXACTLY) {

            }
            else
                heightSpecSize = (int)(widthSpecSize * 1f / imageWidth * imageHeight);
        } else {
            // If neither dimension is exact, there is no side to scale from, so measuring throws.
            if (heightSpecMode == MeasureSpec.EXACTLY) {
                // Mirror case: height 200 with a 600x400 image gives width 300.
                widthSpecSize = (int)(heightSpecSize * 1f / imageHeight * imageWidth);
            }
            else
                throw new IllegalStateException("Either width or height must be EXACTLY.");
        }

        // Rebuilt as EXACTLY so the default measurement keeps the computed sizes.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSpecSize, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSpecSize, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setImageSize(int width, int height) {
        this.imageWidth = width;
        this.imageHeight = height;
    }

    public void setOptions(BackupImageView.ImageRequest options) {
        this.options = options;
    }
}
