/*
 * Spaces staggered-grid cells by giving each inner side half the spacing plus 0.5, so two
 * neighbouring cells together form the gap. Before Lollipop, both offsets are reduced by the
 * DecorationUtils shadow insets, with the screen density as the amount taken off each inset.
 * Full-span items are skipped.
 */
package app.recyclerview.endless;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class StaggeredSpacingItemDecoration extends RecyclerView.ItemDecoration{

  int spanCount;
  float horizontalOffset;
  float verticalOffset;
  boolean includeEdge;

  public StaggeredSpacingItemDecoration(Context context, float spacing, int spanCount, int elevation, int radius, boolean includeEdge) {
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
      // Example: a spacing of 16 gives 8.5. Rect fields are ints, so the compound += truncates,
      // and an edge starting at 0 ends up at 8.
      horizontalOffset = verticalOffset = spacing/2 + 0.5f;
    }
    else {
      float density = context.getResources().getDisplayMetrics().density;

      int inset = DecorationUtils.getInset(elevation, radius, density);
      int bottomInset = DecorationUtils.getBottomInset(elevation, radius, density);

      horizontalOffset = spacing / 2 + 0.5f - inset;
      verticalOffset = spacing / 2 + 0.5f - bottomInset;
    }

    this.spanCount = spanCount;
    this.includeEdge = includeEdge;
  }


  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);

    StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams)view.getLayoutParams();

    if(layoutParams.isFullSpan())
      return;

    int position = parent.getChildAdapterPosition(view) - (includeEdge ? 1 : 0);
    int spanIndex = layoutParams.getSpanIndex();

    // The first column gets only a right offset, the last column only a left one, and middle
    // columns both. With spanCount 1, the only column takes the first branch.
    if(spanIndex == 0){
      outRect.right += horizontalOffset;
    }
    else if(spanIndex == spanCount - 1){
      outRect.left += horizontalOffset;
    }
    else {
      outRect.left += horizontalOffset;
      outRect.right += horizontalOffset;
    }

    // Items among the first spanCount positions get only a bottom offset, items among the last
    // spanCount get only a top offset, and the rest get both. The count used here is not shifted
    // by includeEdge.
    if(position < spanCount){
      outRect.bottom += verticalOffset;
    }
    else if(position >= state.getItemCount() - spanCount){
      outRect.top += verticalOffset;
    }
    else {
      outRect.top += verticalOffset;
      outRect.bottom += verticalOffset;
    }
  }

}
