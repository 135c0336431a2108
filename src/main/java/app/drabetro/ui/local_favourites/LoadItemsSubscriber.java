/*
 * Receives a loaded page, hands it to the base ErrorSubscriber, shows the grid, and appends any
 * items to the view's adapter.
 */
package app.drabetro.ui.local_favourites;

import java.util.ArrayList;
import java.util.Collection;

import vc.k908.drabetro.data.api.entities.ApiItem;
import vc.k908.drabetro.network.ErrorSubscriber;

class LoadItemsSubscriber extends ErrorSubscriber {
    final LocalFavouritesPresenter presenter;

    LoadItemsSubscriber(LocalFavouritesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object obj) {
        showItems((ArrayList) obj);
    }

    public void showItems(ArrayList<ApiItem> arrayList) {
        super.onNext(arrayList);
        presenter.getView().showGrid();
        if (arrayList.size() > 0) {
            presenter.getView().adapter.addAll((Collection) arrayList);
        }
        // An empty page (size 0) turns load-more off, so scrolling stops requesting pages; any
        // non-empty page, for example three items, keeps it on.
        presenter.getView().getDepot().setLoadMoreEnabled(arrayList.size() != 0);
    }
}
