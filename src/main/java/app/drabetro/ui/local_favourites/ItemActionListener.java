/*
 * Routes adapter callbacks to the presenter held by the progress view. An item tap opens that
 * item, and a favourite tap looks up the item at that adapter position and toggles it.
 */
package app.drabetro.ui.local_favourites;

import vc.k908.drabetro.data.api.entities.ApiItem;
import vc.k908.drabetro.adapters.ItemAdapter;

class ItemActionListener implements ItemAdapter.ItemListener {
    final LocalFavouritesProgressView view;

    ItemActionListener(LocalFavouritesProgressView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(ApiItem item) {
        view.presenter.openItem(item);
    }

    @Override
    public void onFavouriteClick(int position) {
        view.presenter.toggleFavourite(view.adapter.get(position), position);
    }
}
