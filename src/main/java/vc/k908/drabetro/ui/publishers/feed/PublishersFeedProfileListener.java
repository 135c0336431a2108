/*
 * Click listener for a row's avatar; it holds the adapter and the holder and calls
 * onProfileClicked, which reads the holder's position at click time and passes it on toward
 * opening that publisher's profile.
 */
package vc.k908.drabetro.ui.publishers.feed;

import android.view.View;

final class PublishersFeedProfileListener implements View.OnClickListener {
  private final PublishersFeedAdapter adapter;
  private final PublishersFeedAdapter.PublishersFeedViewHolder holder;

  private PublishersFeedProfileListener(PublishersFeedAdapter adapter,
      PublishersFeedAdapter.PublishersFeedViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  public static View.OnClickListener create(PublishersFeedAdapter adapter,
      PublishersFeedAdapter.PublishersFeedViewHolder holder) {
    return new PublishersFeedProfileListener(adapter, holder);
  }

  @Override public void onClick(View v) {
    adapter.onProfileClicked(holder, v);
  }
}
