/*
 * Binds a catalog-category fragment's filters button and item grid from the inflated view.
 * findRequiredView fails when either id is absent, and unbind clears both fields so the fragment
 * drops its view references.
 */
package vc.k908.drabetro.ui.catalog_category;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import vc.k908.drabetro.R;
import vc.k908.drabetro.ui.misc.FiltersButton;

public class BaseCatalogCategoryFragment$$ViewBinder<T extends BaseCatalogCategoryFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;

        view = finder.findRequiredView(source, R.id.button_filter, "field 'mFiltersButton'");
        target.mFiltersButton = finder.castView(view, R.id.button_filter, "field 'mFiltersButton'");
        view = finder.findRequiredView(source, R.id.useds_grid, "field 'collection'");
        // castView casts to the field's type, so the view with id useds_grid must be a
        // RecyclerView.
        target.collection = finder.castView(view, R.id.useds_grid, "field 'collection'");
    }

    @Override
    public void unbind(T target) {
        target.mFiltersButton = null;
        target.collection = null;
    }
}
