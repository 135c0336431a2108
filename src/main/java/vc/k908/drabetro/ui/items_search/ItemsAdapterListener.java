/*
 * Relays ItemAdapter events to the search presenter. An item click opens that item, and a
 * favourite click toggles the favourite state at that adapter position.
 */
package vc.k908.drabetro.ui.items_search;

import vc.k908.drabetro.adapters.ItemAdapter;
import vc.k908.drabetro.data.api.entities.ApiItem;

class ItemsAdapterListener implements ItemAdapter.ItemListener {
    final ItemsSearchView itemsSearchView;

    ItemsAdapterListener(ItemsSearchView itemsSearchView) {
        this.itemsSearchView = itemsSearchView;
    }

    @Override
    public void onItemClick(ApiItem item) {
        itemsSearchView.presenter.onItemClick(item);
    }

    @Override
    public void onFavouriteClick(int position) {
        itemsSearchView.presenter.toggleFavorite(position);
    }
}
