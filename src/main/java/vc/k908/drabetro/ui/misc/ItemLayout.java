/*
 * Lays out an item card by hand: a full-width rounded image on top and a 40 dp favorite button
 * just below its right edge. A single-line title and a body of up to three lines follow, both
 * indented 16 dp, and a corner image sits over the image's top-right. onMeasure sums the vertical
 * space and onLayout walks the same steps with the same dp gaps, so a spacing change must be made
 * in both. The children are public fields for callers to fill.
 */
package vc.k908.drabetro.ui.misc;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import vc.k908.drabetro.R;
import vc.k908.drabetro.support.util.DeviceUtils;
import vc.k908.drabetro.support.util.UiUtils;

public class ItemLayout extends ViewGroup {

    public TextView titleView;
    public TextView bodyView;
    public RoundedImageView image;
    public ImageButton favoriteButton;
    public ImageView cornerView;

    public ItemLayout(Context context) {
        super(context);

        image = new RoundedImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setTwoCornersOnly();
        image.setCornerRadius(DeviceUtils.dpToPx(2.0F));
        addView(image, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        favoriteButton = new ImageButton(getContext());
        favoriteButton.setColorFilter(ContextCompat.getColor(context, R.color.icons_gray));
        favoriteButton.setImageResource(R.drawable.ic_favorite_white_24dp);
        UiUtils.setBackground(favoriteButton, DeviceUtils.getSelectableBackgroundBorderless(getContext()));
        addView(favoriteButton, new MarginLayoutParams(DeviceUtils.dpToPx(40.0F), DeviceUtils.dpToPx(40.0F)));

        titleView = new TextView(context);
        titleView.setTextSize(14);
        titleView.setTextColor(0xFF000000);
        titleView.setTypeface(UiUtils.getTypeface());
        titleView.setSingleLine();
        titleView.setIncludeFontPadding(false);
        addView(titleView);

        bodyView = new TextView(context);
        bodyView.setTextColor(Color.parseColor("#999999"));
        bodyView.setTextSize(14);
        bodyView.setMaxLines(3);
        bodyView.setEllipsize(TextUtils.TruncateAt.END);
        bodyView.setIncludeFontPadding(false);
        // measureChildWithMargins casts the child's params to MarginLayoutParams, so bodyView must
        // be added with that type.
        addView(bodyView, new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        cornerView = new ImageView(context);
        // Added last, it draws over the image.
        addView(cornerView, new LayoutParams(DeviceUtils.dpToPx(40.0F), DeviceUtils.dpToPx(40.0F)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = 0;

        measureChild(image, widthMeasureSpec, heightMeasureSpec);
        // The image row reserves at least 40 dp; for example, a 30 dp image still takes 40 dp.
        h += Math.max(image.getMeasuredHeight(), DeviceUtils.dpToPx(40.0F));

        measureChild(favoriteButton, widthMeasureSpec, heightMeasureSpec);
        measureChild(cornerView, widthMeasureSpec, heightMeasureSpec);

        measureChild(titleView, widthMeasureSpec, heightMeasureSpec);
        h += DeviceUtils.dpToPx(12.0F) + titleView.getMeasuredHeight();

        // 32 dp of width counts as used, matching the 16 dp left inset plus 16 dp on the right, so
        // the body wraps inside the insets.
        measureChildWithMargins(bodyView, widthMeasureSpec, DeviceUtils.dpToPx(16.0F * 2), heightMeasureSpec, 0);
        h += DeviceUtils.dpToPx(4.0F) + bodyView.getMeasuredHeight();

        h += DeviceUtils.dpToPx(12.0F);

        // Width comes from the parent spec as given. Height is image row + 12 dp + title + 4 dp +
        // body + 12 dp; for example, 160, 17 and 51 dp give 256 dp.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int y = 0;
        int childWidth, childHeight;
        childWidth = image.getMeasuredWidth();
        childHeight = image.getMeasuredHeight();
        image.layout(0, y, childWidth, y + childHeight);
        // buttons on the right are aligned to the image's right edge
        int imageRight = childWidth;
        // Advances by the same max(image height, 40 dp) as onMeasure, so the rows below line up
        // with the measured height.
        y += Math.max(childHeight, DeviceUtils.dpToPx(40.0F));

        childWidth = favoriteButton.getMeasuredWidth();
        childHeight = favoriteButton.getMeasuredHeight();
        // Top sits on the row boundary, right-aligned to the image's right edge.
        favoriteButton.layout(imageRight - childWidth, y, imageRight, y + childHeight);

        childWidth = titleView.getMeasuredWidth();
        childHeight = titleView.getMeasuredHeight();

        int x = DeviceUtils.dpToPx(16.0F);
        // 12 dp below the image row, matching the gap in onMeasure.
        y += DeviceUtils.dpToPx(12.0F);

        titleView.layout(x, y, x + childWidth, y + childHeight);

        y += childHeight;

        childWidth = bodyView.getMeasuredWidth();
        childHeight = bodyView.getMeasuredHeight();

        x = DeviceUtils.dpToPx(16.0F);
        // 4 dp between title and body, as in onMeasure; the trailing 12 dp of measured height
        // stays empty below the body.
        y += DeviceUtils.dpToPx(4.0F);

        bodyView.layout(x, y, x + childWidth, y + childHeight);

        childWidth = cornerView.getMeasuredWidth();
        childHeight = cornerView.getMeasuredHeight();
        // Top-right corner of the image, starting at y 0.
        cornerView.layout(imageRight - childWidth, 0, imageRight, childHeight);
    }
}
