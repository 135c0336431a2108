/*
 * Declares the five types this component can inject. The fragments and views cast their resolved
 * component to this interface and call the matching overload. The activity is injected directly in
 * createComponent.
 */
package vc.k908.drabetro.ui.catalog_extended;

public interface CatalogExtendedComponent {
    void inject(CatalogCategoryItemsSearchFragment catalogCategoryItemsSearchFragment);

    void inject(CatalogExtendedCatalogCategoryFragment catalogExtendedCatalogCategoryFragment);

    void inject(CatalogExtendedPersistentSearchView persistentSearchView);

    void inject(CatalogExtendedActivity catalogExtendedActivity);

    void inject(CatalogCategoryItemsSearchView catalogCategoryItemsSearchView);
}
