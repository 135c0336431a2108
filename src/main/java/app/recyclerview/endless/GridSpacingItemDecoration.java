/*
 * Adds outer spacing to grid cells: a top gap on the first row, a bottom gap on the last item, and
 * a side gap on the first and last span columns. Before Lollipop, each spacing is reduced by the
 * shadow insets from DecorationUtils, with the screen density passed as the amount taken off each
 * inset. Full-span header and footer holders get no offsets.
 */
package app.recyclerview.endless;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration{

  int topSpacing;
  int   bottomSpacing;
  int horizontalSpacing;
  int   spanCount;
  boolean includeEdge;

  public GridSpacingItemDecoration(Context context, int spacing, int spanCount, int elevation, int radius,
                                   boolean includeEdge) {
    this(context, spacing, spacing, spacing, spacing, spanCount, elevation, radius, includeEdge);
  }

  public GridSpacingItemDecoration(Context context, int horizontalSpacing, int topSpacing, int verticalSpacing,
                                   int bottomSpacing, int spanCount, int elevation, int radius, boolean includeEdge) {
    this.spanCount = spanCount;
    this.includeEdge = includeEdge;

    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
      this.horizontalSpacing = horizontalSpacing;
      this.topSpacing = topSpacing;
      this.bottomSpacing = bottomSpacing;
    }
    else {
      // The density is passed as the extensibility argument, so the inset shrinks by one density
      // unit.
      float density = context.getResources().getDisplayMetrics().density;

      int inset = DecorationUtils.getInset(elevation, radius, density);
      int bottomInset = DecorationUtils.getBottomInset(elevation, radius, density);

      this.horizontalSpacing = horizontalSpacing - inset;
      this.topSpacing = topSpacing - bottomInset;
      this.bottomSpacing = bottomSpacing - bottomInset;
    }
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);

    RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);

    if(viewHolder instanceof HeaderFooterAdapter.FullSpanViewHolder)
      return;

    // With includeEdge set, one is taken from both the position and the count, so the item after
    // position 0 counts as index 0. For example, with spanCount 2 and includeEdge, positions 1 and
    // 2 become 0 and 1, and both get topSpacing.
    int position = viewHolder.getAdapterPosition() - (includeEdge ? 1 :0);
    int itemCount = state.getItemCount() - (includeEdge ? 1 : 0);

    // The cast requires each child to carry StaggeredGridLayoutManager.LayoutParams; any other
    // params type throws ClassCastException.
    StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams)view.getLayoutParams();

    if(position >= 0 && position < spanCount)
      outRect.top += topSpacing;

    if(position >= itemCount - 1)
      outRect.bottom += bottomSpacing;

    // Span 0 gets only a left gap, the last span only a right gap, and middle spans none. With
    // spanCount 1, span 0 takes the first branch, so it gets no right gap.
    if(layoutParams.getSpanIndex() == 0)
      outRect.left += horizontalSpacing;

    else if(layoutParams.getSpanIndex() == spanCount - 1)
      outRect.right += horizontalSpacing;
  }
}
