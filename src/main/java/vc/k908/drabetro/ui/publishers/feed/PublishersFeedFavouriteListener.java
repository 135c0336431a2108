/*
 * Click listener for a row's favourite button; it holds the adapter and the holder it was made for
 * and calls onFavouriteClicked, which looks up the holder's current position at click time.
 */
package vc.k908.drabetro.ui.publishers.feed;

import android.view.View;

final class PublishersFeedFavouriteListener implements View.OnClickListener {
  private final PublishersFeedAdapter adapter;
  private final PublishersFeedAdapter.PublishersFeedViewHolder holder;

  private PublishersFeedFavouriteListener(PublishersFeedAdapter adapter,
      PublishersFeedAdapter.PublishersFeedViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  public static View.OnClickListener create(PublishersFeedAdapter adapter,
      PublishersFeedAdapter.PublishersFeedViewHolder holder) {
    return new PublishersFeedFavouriteListener(adapter, holder);
  }

  @Override public void onClick(View v) {
    adapter.onFavouriteClicked(holder, v);
  }
}
