/*
 * List view whose measured height is capped at 220dp. It still measures its content normally
 * first, so shorter lists keep their natural height.
 */
package vc.k908.drabetro.ui.misc;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ListView;

import vc.k908.drabetro.support.util.DeviceUtils;

public class SuggestedListView extends ListView {
    public SuggestedListView(Context context) {
        super(context);
    }

    public SuggestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuggestedListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SuggestedListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: content measuring 400dp ends at 220dp converted by the project's dpToPx, while
        // 150dp stays 150dp. Width is unchanged.
        setMeasuredDimension(getMeasuredWidth(), Math.min(getMeasuredHeight(), DeviceUtils.dpToPx(220.0F)));
    }
}
