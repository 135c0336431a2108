/*
 * Adds right-hand spacing after each item of a RecyclerView except the last, so the final item
 * sits flush with the end.
 */
package vc.k908.drabetro.ui.item;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import vc.k908.drabetro.support.util.DeviceUtils;

class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

    final ItemHeaderView headerView;

    ItemOffsetDecoration(ItemHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position gives -1, which counts as last only when the adapter is
        // empty. For example, with 3 items, positions 0 and 1 get the gap and position 2 does not.
        boolean isLastPosition = position == parent.getAdapter().getItemCount() - 1;

        if (!isLastPosition)
            outRect.right += DeviceUtils.dpToPx(8.0F);
    }
}
