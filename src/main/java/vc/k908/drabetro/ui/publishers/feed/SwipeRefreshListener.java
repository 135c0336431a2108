/*
 * Connects the endless-scroll load-more callback to the feed view: each onLoadMore call is
 * forwarded to PublishersFeedView.onEndReached.
 */
package vc.k908.drabetro.ui.publishers.feed;

final class SwipeRefreshListener implements app.recyclerview.endless.ScrollLoadListener.LoadMoreCallback {
  private final PublishersFeedView view;

  private SwipeRefreshListener(PublishersFeedView view) {
    this.view = view;
  }

  /**
   * Builds a new callback per call.
   */
  public static app.recyclerview.endless.ScrollLoadListener.LoadMoreCallback create(PublishersFeedView view) {
    return new SwipeRefreshListener(view);
  }

  @Override
  public void onLoadMore() {
    view.onEndReached();
  }
}
