/*
 * Turns clicks into calls on a PublishersFeedView: each click passes the clicked View to its
 * onNavigationClick method.
 */
package vc.k908.drabetro.ui.publishers.feed;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
  private final PublishersFeedView view;

  private RetryClickListener(PublishersFeedView view) {
    this.view = view;
  }

  /**
   * Returns a new listener per call.
   */
  public static View.OnClickListener create(PublishersFeedView view) {
    return new RetryClickListener(view);
  }

  @Override
  public void onClick(View v) {
    view.onNavigationClick(v);
  }
}
