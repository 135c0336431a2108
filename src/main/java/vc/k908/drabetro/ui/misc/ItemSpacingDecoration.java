package vc.k908.drabetro.ui.misc;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import app.recyclerview.endless.HeaderFooterAdapter;
import vc.k908.drabetro.R;

/**
 * Spacing between neighbouring item cards of a staggered grid: half of R.dimen.item_spacing on
 * each inner side, and the full value above every row but the first. hasHeader says that
 * adapter position 0 is a full-span header, which gets no spacing.
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final boolean hasHeader;

    public ItemSpacingDecoration(Context context, boolean hasHeader) {
        this.spacing = context.getResources().getDimensionPixelSize(R.dimen.item_spacing);
        this.hasHeader = hasHeader;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        if (holder instanceof HeaderFooterAdapter.FullSpanViewHolder
                || !(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)
                || !(parent.getLayoutManager() instanceof StaggeredGridLayoutManager)) {
            return;
        }
        int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        int position = holder.getAdapterPosition() - (hasHeader ? 1 : 0);

        if (spanIndex > 0) {
            outRect.left += spacing / 2;
        }
        if (spanIndex < spanCount - 1) {
            outRect.right += spacing / 2;
        }
        if (position >= spanCount) {
            outRect.top += spacing;
        }
    }
}
