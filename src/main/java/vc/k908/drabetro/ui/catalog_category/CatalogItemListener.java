/*
 * Adapter callbacks for a catalog fragment. Item taps go to the fragment's item opener and
 * favorite taps to its toggle logic, passing the item or position through unchanged.
 */
package vc.k908.drabetro.ui.catalog_category;

import vc.k908.drabetro.adapters.ItemAdapter;
import vc.k908.drabetro.data.api.entities.ApiItem;

class CatalogItemListener implements ItemAdapter.ItemListener {
    final BaseCatalogCategoryFragment fragment;

    CatalogItemListener(BaseCatalogCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ApiItem item) {
        fragment.onItemClicked(item);
    }

    @Override
    public void onFavouriteClick(int position) {
        fragment.onFavoriteClicked(position);
    }
}
