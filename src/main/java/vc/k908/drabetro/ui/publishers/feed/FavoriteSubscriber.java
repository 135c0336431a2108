/*
 * Handles the reply to a favourite change for one feed item: a success shows the response's
 * reward, and a failure shows a toast, sets the item's flag to the stored favorite value and
 * redraws its row.
 */
package vc.k908.drabetro.ui.publishers.feed;

import vc.k908.drabetro.data.api.entities.ApiItem;
import vc.k908.drabetro.data.api.response.RewardResponse;
import vc.k908.drabetro.network.ErrorMessages;
import vc.k908.drabetro.network.ErrorSubscriber;
import drabetro.support.ToastHelper;

/**
 * Subscriber for changing the favourite state of a feed item
 */
class FavoriteSubscriber extends ErrorSubscriber<RewardResponse> {
  final PublishersFeedPresenter presenter;
  final ApiItem item;
  final boolean favorite;
  final int position;

  FavoriteSubscriber(PublishersFeedPresenter presenter,
      ApiItem item,
      boolean favorite,
      int position) {
    this.presenter = presenter;
    this.item = item;
    this.favorite = favorite;
    this.position = position;
  }

  @Override
  public void onNext(RewardResponse response) {
    super.onNext(response);
    response.showReward(presenter.getFragment().getFragmentManager());
  }

  @Override
  public void onError(Throwable e) {
    super.onError(e);
    ToastHelper.showToast(ErrorMessages.getErrorMessage(e));
    item.isFavourite = favorite;
    // Sends "fav" as the change payload so the adapter's bind can tell this is a favourite-only
    // update of that position.
    presenter.getView().adapter.notifyItemChanged(position, "fav");
  }
}
