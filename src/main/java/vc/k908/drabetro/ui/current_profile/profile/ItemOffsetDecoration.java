/*
 * Gives each RecyclerView item a fixed gap on its right edge, so neighbouring items in the list
 * sit apart by that distance.
 */
package vc.k908.drabetro.ui.current_profile.profile;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import vc.k908.drabetro.support.util.DeviceUtils;

class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

    final ProfileView view;

    ItemOffsetDecoration(ProfileView view) {
        this.view = view;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // The offset is added to whatever the superclass left in outRect, not assigned over it;
        // DeviceUtils converts 16 dp into pixels for the current screen density.
        outRect.right += DeviceUtils.dpToPx(16.0F);
    }
}
