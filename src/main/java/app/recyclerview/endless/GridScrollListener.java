/*
 * Supplies the two numbers ScrollLoadListener compares on each scroll, both read from a
 * GridLayoutManager: the item count it reports and the last visible adapter position.
 */
package app.recyclerview.endless;

import android.support.v7.widget.GridLayoutManager;

public class GridScrollListener extends ScrollLoadListener {
  GridLayoutManager layoutManager;
  public GridScrollListener(LoadMoreCallback callback, int visibleThreshold, GridLayoutManager layoutManager) {
    super(callback, visibleThreshold);
    this.layoutManager = layoutManager;
  }

  @Override
  protected int getTotalItemCount() {
    return layoutManager.getItemCount();
  }

  @Override
  protected int getLastVisiblePosition() {
    return layoutManager.findLastVisibleItemPosition();
  }
}
