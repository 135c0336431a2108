/*
 * Search-results fragment for the catalog-extended screen. Its first search bundle is stored in
 * the arguments under "search_bundle", and later bundles go straight to its presenter. It takes
 * its dependencies from the CatalogExtendedComponent resolved from its context.
 */
package vc.k908.drabetro.ui.catalog_extended;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.data.search.ItemsSearchBundle;
import vc.k908.drabetro.ui.items_search.ItemsSearchFragment;

public class CatalogCategoryItemsSearchFragment extends ItemsSearchFragment {

    public static Fragment newInstance(ItemsSearchBundle searchBundle) {
        Fragment fragment = new CatalogCategoryItemsSearchFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("search_bundle", searchBundle);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void setSearchBundle(ItemsSearchBundle searchBundle) {
        // Passing the bundle to the presenter keeps the same fragment in place.
        // CatalogExtendedActivity.showSearch relies on this when the fragment already exists.
        getPresenter().setSearchBundle(searchBundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_catalog_category_useds_search;
    }

    /**
     * The cast throws ClassCastException if the component resolved for this context is not a
     * CatalogExtendedComponent.
     */
    @Override
    public void initPresenter() {
        ((CatalogExtendedComponent) ComponentResolver.resolveComponent(getContext())).inject(this);
    }
}
