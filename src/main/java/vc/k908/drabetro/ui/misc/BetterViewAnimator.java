package vc.k908.drabetro.ui.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewAnimator;

/**
 * ViewAnimator that can also be switched by naming the child to show.
 */
public class BetterViewAnimator extends ViewAnimator {

    public BetterViewAnimator(Context context) {
        super(context);
    }

    public BetterViewAnimator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the given direct child; a view that is not a child leaves the display unchanged.
     */
    public void setDisplayedChild(View child) {
        int index = indexOfChild(child);
        if (index >= 0 && index != getDisplayedChild()) {
            setDisplayedChild(index);
        }
    }
}
