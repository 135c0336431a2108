package vc.k908.drabetro.ui.publishers.feed;

import java.util.ArrayList;

import vc.k908.drabetro.network.ErrorSubscriber;

/**
 * Subscriber for loading additional items to the Publishers Feed
 */
class FeedItemsSubscriber extends ErrorSubscriber<ArrayList<PublishersFeedItem>> {

  final PublishersFeedPresenter presenter;

  FeedItemsSubscriber(PublishersFeedPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onNext(ArrayList<PublishersFeedItem> items) {
    super.onNext(items);
    // The page is appended to the shown list, which is the presenter's screenState.items.
    presenter.getView().adapter.appendItems(items);
    // Paging stays on only for a full page: 20 or more items enables it, 19 disables it.
    presenter.getView().endlessAdapter.setLoadMoreEnabled(items.size() >= 20);
  }

  @Override
  public void onError(Throwable e) {
    super.onError(e);
    // Errors appear in the load-more footer, not in the state layout.
    presenter.getView().endlessAdapter.setLoadingText(vc.k908.drabetro.network.ErrorMessages.getErrorMessage(e));
  }
}
