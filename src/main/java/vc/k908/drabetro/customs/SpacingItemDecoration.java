/*
 * Adds 8dp of space below each RecyclerView item except the last one, using the item's layout
 * position.
 */
package vc.k908.drabetro.customs;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import vc.k908.drabetro.support.util.DeviceUtils;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration
{
    /**
     * The dp value is converted to pixels once for each decoration instance.
     */
    private final int spacing = DeviceUtils.dpToPx(8.0F);

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

            final int itemPosition = parent.getChildLayoutPosition(view);
            // Example: with 5 items, positions 0 to 3 get the bottom spacing and position 4 gets
            // none.
            if (itemPosition != state.getItemCount() - 1) {
                outRect.bottom = spacing;
            }

    }
}
