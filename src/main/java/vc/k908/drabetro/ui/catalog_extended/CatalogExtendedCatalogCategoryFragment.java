/*
 * Category fragment for the catalog-extended screen. It is created with its category id in the
 * "categoryId" argument and injected from the CatalogExtendedComponent resolved from its context.
 */
package vc.k908.drabetro.ui.catalog_extended;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.ui.catalog_category.BaseCatalogCategoryFragment;

public class CatalogExtendedCatalogCategoryFragment extends BaseCatalogCategoryFragment {

    public static Fragment newInstance(int category) {
        Fragment fragment = new CatalogExtendedCatalogCategoryFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("categoryId", category);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The cast throws ClassCastException if the resolved component is not a
     * CatalogExtendedComponent.
     */
    @Override
    protected void injectDependencies() {
        ((CatalogExtendedComponent) ComponentResolver.resolveComponent(getContext())).inject(this);
    }
}
