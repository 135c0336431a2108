/*
 * Supplies the two numbers ScrollLoadListener compares on each scroll, both read from a
 * LinearLayoutManager: the item count it reports and the last visible adapter position.
 */
package app.recyclerview.endless;

import android.support.v7.widget.LinearLayoutManager;

public class LinearScrollListener extends ScrollLoadListener {
  LinearLayoutManager layoutManager;

  public LinearScrollListener(LoadMoreCallback callback, int visibleThreshold, LinearLayoutManager layoutManager) {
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
