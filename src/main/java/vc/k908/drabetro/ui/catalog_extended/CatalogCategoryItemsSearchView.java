/*
 * Items search view for the catalog-extended screen that injects itself from the
 * CatalogExtendedComponent resolved from its context.
 */
package vc.k908.drabetro.ui.catalog_extended;

import android.content.Context;
import android.util.AttributeSet;

import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.ui.items_search.ItemsSearchView;

public class CatalogCategoryItemsSearchView extends ItemsSearchView {

    public CatalogCategoryItemsSearchView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A component of any other type makes this cast throw ClassCastException.
     */
    @Override
    protected void inject() {
        ((CatalogExtendedComponent) ComponentResolver.resolveComponent(getContext())).inject(this);
    }
}
