package vc.k908.drabetro.customs.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Profile data row: a value with a subtitle under it. Subclasses inflate their layout in init,
 * which the constructors call.
 */
public abstract class BaseUserDataCell extends LinearLayout {

    public BaseUserDataCell(Context context) {
        this(context, null);
    }

    public BaseUserDataCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        init(context, attrs, 0);
    }

    public abstract void init(Context context, AttributeSet attrs, int defStyleAttr);

    public abstract void setSubtitle(String subtitle);

    public abstract void setText(String text);

    public abstract void setText(CharSequence text);
}
