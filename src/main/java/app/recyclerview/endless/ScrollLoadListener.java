/*
 * Fires a load-more callback once scrolling brings the last visible position within the threshold
 * of the item count, but only while armed by markLoading. The flag is cleared before the call, so
 * each markLoading allows at most one callback.
 */
package app.recyclerview.endless;

import android.support.v7.widget.RecyclerView;

/**
 * OnScrollListener class which triggers a callback when the user scrolls to the end of the content.
 *
 */
public abstract class ScrollLoadListener extends RecyclerView.OnScrollListener {
  private final LoadMoreCallback callback;
  private final int visibleThreshold;

  private boolean loading;

  public ScrollLoadListener(LoadMoreCallback callback, int visibleThreshold) {
    this.callback = callback;
    this.visibleThreshold = visibleThreshold;
    loading = false;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);

    // Example: with 50 items and a threshold of 10, a last visible position of 40 gives 10 and
    // fires; a position of 39 gives 11 and does not.
    if (loading && (getTotalItemCount() - getLastVisiblePosition() <= visibleThreshold)) {
      loading = false;
      callback.onLoadMore();
    }
  }

  public void markLoading() {
    loading = true;
  }

  public void markIdle() {
    loading = false;
  }

  public interface LoadMoreCallback {
    void onLoadMore();
  }

  protected abstract int getTotalItemCount();

  protected abstract int getLastVisiblePosition();
}
