/*
 * Persistent search view for the catalog-extended screen that injects itself from the
 * CatalogExtendedComponent resolved from its context.
 */
package vc.k908.drabetro.ui.catalog_extended;

import android.content.Context;
import android.util.AttributeSet;

import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.ui.items_search.PersistentSearchView;

public class CatalogExtendedPersistentSearchView extends PersistentSearchView {

    public CatalogExtendedPersistentSearchView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * If the resolved component is not a CatalogExtendedComponent, this cast throws
     * ClassCastException.
     */
    @Override
    protected void inject() {
        ((CatalogExtendedComponent) ComponentResolver.resolveComponent(getContext())).inject(this);
    }
}
