/*
 * Subscriber for a favourite change that keeps the presenter, the item, a favourite flag and the
 * adapter position, so that an error can restore the item's row on screen.
 */
package app.drabetro.ui.local_favourites;

import vc.k908.drabetro.data.api.entities.ApiItem;
import vc.k908.drabetro.network.ActionSubscriber;
import drabetro.support.ToastHelper;

class FavouriteUpdateCallback extends ActionSubscriber<Void> {

    final LocalFavouritesPresenter presenter;
    final ApiItem item;
    final boolean favourite;
    final int position;

    FavouriteUpdateCallback(LocalFavouritesPresenter presenter, String itemName, ApiItem item, boolean favourite, int position) {
        super(itemName);
        this.presenter = presenter;
        this.item = item;
        this.favourite = favourite;
        this.position = position;
    }

    @Override
    protected void showMessageWithCode(String error, int code) {
        super.showMessageWithCode(error, code);
        // The base handling runs for every code. For any code but 10034, the item's flag is set to
        // the stored value, its row at position is redrawn, and the error text is shown as a
        // toast.
        if (code != 10034) {
            item.isFavourite = favourite;
            presenter.getView().adapter.notifyItemChanged(position);
            ToastHelper.showToast(error);
        }
    }
}
