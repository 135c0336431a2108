package app.recyclerview.endless;

import android.support.v7.widget.StaggeredGridLayoutManager;

public class StaggeredScrollListener extends ScrollLoadListener {
  StaggeredGridLayoutManager layoutManager;
  public StaggeredScrollListener(LoadMoreCallback callback, int visibleThreshold, StaggeredGridLayoutManager layoutManager) {
    super(callback, visibleThreshold);
    this.layoutManager = layoutManager;
  }

  @Override
  protected int getTotalItemCount() {
    return layoutManager.getItemCount();
  }

  @Override
  protected int getLastVisiblePosition() {
    // Passing null makes the layout manager allocate one entry per span. The largest entry across
    // all spans is used.
    int[] positions = layoutManager.findLastVisibleItemPositions(null);
    int last = positions[0];
    for (int position : positions) {
      if (position > last) {
        last = position;
      }
    }
    return last;
  }
}
