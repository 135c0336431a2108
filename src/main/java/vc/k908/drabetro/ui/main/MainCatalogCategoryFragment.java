/*
 * A catalog category fragment for the main screen that injects itself from the MainScreenInjector
 * resolved from its context and is created with a category id and a position as arguments.
 */
package vc.k908.drabetro.ui.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.ui.catalog_category.BaseCatalogCategoryFragment;

public class MainCatalogCategoryFragment extends BaseCatalogCategoryFragment {

    /**
     * Injected from the MainScreenInjector resolved from the context, so the host must supply that
     * component.
     */
    @Override protected void injectDependencies() {
        ((MainScreenInjector) ComponentResolver.resolveComponent(getContext())).inject(this);
    }

    /**
     * Stores both values in the arguments bundle under the keys "categoryId" and "position".
     */
    public static Fragment newInstance(int catId, int position) {
        MainCatalogCategoryFragment fragment = new MainCatalogCategoryFragment();
        Bundle args = new Bundle();
        args.putInt("categoryId", catId);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }
}
