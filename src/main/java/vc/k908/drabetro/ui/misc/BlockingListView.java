package vc.k908.drabetro.ui.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * Message list that can hold still while the keyboard or stickers panel resizes the screen
 * (layout and measure blocked), and that keeps the visible message in place when older messages
 * are prepended.
 */
public class BlockingListView extends ListView {

    private boolean blockLayoutAndMeasure;
    private boolean blocked;
    private boolean scrollToEnd;
    private boolean editable;

    public BlockingListView(Context context) {
        super(context);
    }

    public BlockingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * True while layout and measure are blocked.
     */
    public boolean isBlocked() {
        return blockLayoutAndMeasure;
    }

    /**
     * While blocked the children are not laid out again; scrollToPosition lifts it.
     */
    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public void setBlockLayoutAndMeasure(boolean block) {
        blockLayoutAndMeasure = block;
        if (!block) {
            requestLayout();
        }
    }

    /**
     * Selects position counted from the end (fromEnd) or the start, then, with unblock, lifts
     * setBlocked and lays the list out again.
     */
    public void scrollToPosition(int position, boolean fromEnd, boolean unblock) {
        int target = fromEnd ? getCount() - 1 - position : position;
        if (unblock) {
            blocked = false;
        }
        if (target >= 0) {
            setSelection(target);
        }
        requestLayout();
    }

    /**
     * With scrollToEnd the next onItemsAdded jumps to the last message.
     */
    public void setScrollToEnd(boolean scrollToEnd) {
        this.scrollToEnd = scrollToEnd;
    }

    /**
     * Marks the next change as the user's own message, which is shown by scrolling to the end.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Called after the cursor was swapped; delta is the change in row count. hasMore tells that
     * a loading row stands above the messages.
     */
    public void onItemsAdded(int delta, boolean hasMore, boolean scrollToEnd) {
        if (scrollToEnd || this.scrollToEnd || getTranscriptMode() == TRANSCRIPT_MODE_ALWAYS_SCROLL) {
            setSelection(getCount() - 1);
        } else {
            keepPosition(delta, hasMore);
        }
    }

    /**
     * Like onItemsAdded for the broadcast chat, where editable stands for scrolling to the end.
     */
    public void onMessagesAdded(int added, boolean hasMore, boolean editable) {
        onItemsAdded(added, hasMore, editable || this.editable);
        this.editable = false;
    }

    private void keepPosition(int delta, boolean hasMore) {
        if (delta <= 0 || getChildCount() == 0) {
            return;
        }
        int first = getFirstVisiblePosition();
        // The loading row stays at the top, so the first message seen keeps its place below it.
        if (hasMore && first == 0 && getChildCount() > 1) {
            first = 1;
        }
        View child = getChildAt(first - getFirstVisiblePosition());
        int top = child != null ? child.getTop() : 0;
        setSelectionFromTop(first + delta, top);
    }

    @Override
    protected void layoutChildren() {
        if (!blocked) {
            super.layoutChildren();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (blockLayoutAndMeasure && getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!blockLayoutAndMeasure) {
            super.onLayout(changed, l, t, r, b);
        }
    }
}
