/*
 * Adds horizontal spacing after each item in a RecyclerView of the header view.
 */
package vc.k908.drabetro.ui.profile;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import vc.k908.drabetro.support.util.DeviceUtils;

class ProfileHeaderItemDecoration extends RecyclerView.ItemDecoration {
  final ProfileHeaderView view;

  ProfileHeaderItemDecoration(ProfileHeaderView view) {
    this.view = view;
  }

  @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
      RecyclerView.State state) {
    // The base call zeroes the rect, so the right offset ends up as 16 dp converted by
    // DeviceUtils.dpToPx, and the other sides stay zero.
    super.getItemOffsets(outRect, view, parent, state);
    outRect.right += DeviceUtils.dpToPx(16f);
  }
}
