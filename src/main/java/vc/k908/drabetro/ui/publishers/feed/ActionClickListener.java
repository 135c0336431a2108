/*
 * Turns clicks into calls on a PublishersFeedView: each click passes the clicked View to its
 * onErrorRetry method.
 */
package vc.k908.drabetro.ui.publishers.feed;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
  private final PublishersFeedView view;

  private ActionClickListener(PublishersFeedView view) {
    this.view = view;
  }

  /**
   * Each call makes a new listener.
   */
  public static View.OnClickListener create(PublishersFeedView view) {
    return new ActionClickListener(view);
  }

  @Override
  public void onClick(View v) {
    view.onErrorRetry(v);
  }
}
