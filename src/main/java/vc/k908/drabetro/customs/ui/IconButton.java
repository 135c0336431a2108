/*
 * TextView that puts an icon in its top compound-drawable slot. It keeps a chosen tint so that the
 * tint applies both to the current icon and to icons set later.
 */
package vc.k908.drabetro.customs.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text button with an icon above its text; the icon can be tinted.
 */
public class IconButton extends TextView {

    private int iconColor;
    /**
     * Kept separate from iconColor because every int, 0 included, is a valid color.
     */
    private boolean hasIconColor;

    public IconButton(Context context) {
        super(context);
    }

    public IconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIcon(int resId) {
        // mutate gives this icon its own state, so the color filter does not reach other drawables
        // loaded from the same resource.
        Drawable icon = getResources().getDrawable(resId).mutate();
        if (hasIconColor) {
            icon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        }
        setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
    }

    public void setIconColorRes(int colorRes) {
        iconColor = getResources().getColor(colorRes);
        hasIconColor = true;
        // Index 1 is the top slot, where setIcon puts the icon. It is null if no icon has been set
        // yet, and the stored color then waits for setIcon.
        Drawable icon = getCompoundDrawables()[1];
        if (icon != null) {
            icon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        }
    }
}
