/*
 * Lets a StateLayout's retry callback reach the feed view: each onRetry call becomes a call to
 * PublishersFeedView.onEmptyRetry, with no arguments.
 */
package vc.k908.drabetro.ui.publishers.feed;

import vc.k908.drabetro.ui.misc.StateLayout;

final class StateRetryListener implements StateLayout.RetryCallback {
  private final PublishersFeedView view;

  private StateRetryListener(PublishersFeedView view) {
    this.view = view;
  }

  public static StateLayout.RetryCallback create(PublishersFeedView view) {
    return new StateRetryListener(view);
  }

  @Override
  public void onRetry() {
    view.onEmptyRetry();
  }
}
