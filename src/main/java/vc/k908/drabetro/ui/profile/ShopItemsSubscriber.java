/*
 * Appends each loaded page of a user's shop items to the view, or shows a load error message.
 */
package vc.k908.drabetro.ui.profile;

import java.util.ArrayList;

import vc.k908.drabetro.data.api.entities.ApiItem;
import vc.k908.drabetro.network.ActionSubscriber;
import vc.k908.drabetro.network.ErrorMessages;

class ShopItemsSubscriber extends ActionSubscriber<ArrayList<ApiItem>> {
  final ProfilePresenter presenter;

  ShopItemsSubscriber(ProfilePresenter presenter, String action) {
    super(action);
    this.presenter = presenter;
  }

  @Override
  public void onNext(ArrayList<ApiItem> items) {
    super.onNext(items);
    // a full page means more items may follow
    boolean hasNext = items.size()>= 20;
    presenter.getView().addItems(items, hasNext);
  }

  @Override
  public void onError(Throwable e) {
    super.onError(e);
    String message = ErrorMessages.getErrorMessage(e);
    presenter.getView().showLoadError(message);
  }

}
