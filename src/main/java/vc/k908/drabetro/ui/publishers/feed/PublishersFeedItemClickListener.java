/*
 * Click listener for a whole feed row; it keeps the adapter and its holder and calls
 * onItemClicked, so the position is read when the click happens rather than when the listener is
 * made.
 */
package vc.k908.drabetro.ui.publishers.feed;

import android.view.View;

final class PublishersFeedItemClickListener implements View.OnClickListener {
  private final PublishersFeedAdapter adapter;
  private final PublishersFeedAdapter.PublishersFeedViewHolder holder;

  private PublishersFeedItemClickListener(PublishersFeedAdapter adapter,
      PublishersFeedAdapter.PublishersFeedViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  public static View.OnClickListener create(PublishersFeedAdapter adapter,
      PublishersFeedAdapter.PublishersFeedViewHolder holder) {
    return new PublishersFeedItemClickListener(adapter, holder);
  }

  @Override public void onClick(View v) {
    adapter.onItemClicked(holder, v);
  }
}
