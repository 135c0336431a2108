/*
 * Lists the targets whose dependencies the main screen's component can fill, with one inject
 * overload per type.
 */
package vc.k908.drabetro.ui.main;

import vc.k908.drabetro.ui.catalog_category.BaseCatalogCategoryFragment;
import vc.k908.drabetro.ui.items_search.PersistentSearchView;
import vc.k908.drabetro.ui.landing.CatalogLayout;

public interface MainScreenInjector {

    /**
     * Overloads are chosen by the argument's static type, so pass each target through a reference
     * of its own class.
     */
    void inject(MainView view);

    void inject(MainActivity activity);

    void inject(CatalogLayout view);

    void inject(PersistentSearchView view);

    void inject(SideMenuView view);

    void inject(MainScreenItemsSearchView mainScreenItemsSearchView);

    void inject(MainScreenItemsSearchFragment mainScreenItemsSearchFragment);

    void inject(BaseCatalogCategoryFragment baseCatalogCategoryFragment);
}
