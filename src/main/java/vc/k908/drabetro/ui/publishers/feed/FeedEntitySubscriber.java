/*
 * Applies a loaded feed to the view: success stops the refresh indicator, replaces the adapter's
 * items and shows either content or an empty message; failure stops the indicator and shows the
 * error text in the state layout.
 */
package vc.k908.drabetro.ui.publishers.feed;

import vc.k908.drabetro.R;
import vc.k908.drabetro.network.ErrorMessages;
import vc.k908.drabetro.network.ErrorSubscriber;
import vc.k908.drabetro.ui.publishers.feed.PublishersFeedPresenter.PublishersFeedViewEntity;

/**
 * Subscriber for loading entity in Publishers Feed
 */
class FeedEntitySubscriber extends ErrorSubscriber<PublishersFeedViewEntity> {

  final PublishersFeedPresenter presenter;

  FeedEntitySubscriber(PublishersFeedPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onNext(PublishersFeedViewEntity entity) {
    super.onNext(entity);

    presenter.getView().swipeRefreshLayout.setRefreshing(false);
    presenter.getView().adapter.setItems(entity.items);
    presenter.getView().adapter.notifyDataSetChanged();
    if (entity.items.size() > 0) {
      presenter.getView().stateLayout.showContent();
      // Load-more stays on only for a multiple of 20 items, so 40 items enable it while 35 disable
      // it.
      presenter.getView().endlessAdapter.setLoadMoreEnabled(entity.items.size() % 20 == 0);
    } else {
      // Needed because 0 % 20 == 0 would otherwise turn load-more on.
      presenter.getView().endlessAdapter.setLoadMoreEnabled(false);
      presenter.getView().stateLayout.showEmptyMessage(presenter.getString(R.string.empty_publishers_feed));
    }
  }

  @Override
  public void onError(Throwable e) {
    super.onError(e);
    presenter.getView().swipeRefreshLayout.setRefreshing(false);
    presenter.getView().stateLayout.showMessage(ErrorMessages.getErrorMessage(e));
  }
}
