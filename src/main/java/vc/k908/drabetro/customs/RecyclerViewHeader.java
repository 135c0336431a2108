package vc.k908.drabetro.customs;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Header laid over the top of a RecyclerView: the list reserves the header's height above its
 * first row (HeaderLayoutListener) and the header scrolls away with the list
 * (HeaderScrollListener).
 */
public class RecyclerViewHeader extends RelativeLayout {

    /**
     * Total distance the list has scrolled down, in pixels.
     */
    int scrolledDistance;

    /**
     * Whether the header's top and bottom margins are reserved too.
     */
    boolean marginsIncluded;

    HeaderDecoration headerDecoration;

    public RecyclerViewHeader(Context context) {
        super(context);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Offsets the first row (every span of it in a grid) by the header's height.
     */
    class HeaderDecoration extends RecyclerView.ItemDecoration {
        private final RecyclerView.LayoutManager layoutManager;
        private final int headerHeight;

        HeaderDecoration(RecyclerView.LayoutManager layoutManager, int headerHeight) {
            this.layoutManager = layoutManager;
            this.headerHeight = headerHeight;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int firstRow = 1;
            if (layoutManager instanceof GridLayoutManager) {
                firstRow = ((GridLayoutManager) layoutManager).getSpanCount();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                firstRow = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            } else if (!(layoutManager instanceof LinearLayoutManager)) {
                return;
            }
            if (position >= 0 && position < firstRow) {
                outRect.top = headerHeight;
            }
        }
    }
}
