/*
 * Passes swipe-to-refresh gestures from the SwipeRefreshLayout to PublishersFeedView.onRefresh,
 * which asks the presenter to reload the feed.
 */
package vc.k908.drabetro.ui.publishers.feed;

import android.support.v4.widget.SwipeRefreshLayout;

final class PublishersFeedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final PublishersFeedView view;

  private PublishersFeedRefreshListener(PublishersFeedView view) {
    this.view = view;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(PublishersFeedView view) {
    return new PublishersFeedRefreshListener(view);
  }

  @Override public void onRefresh() {
    view.onRefresh();
  }
}
