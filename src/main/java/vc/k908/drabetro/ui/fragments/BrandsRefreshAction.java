/*
 * Wraps FragmentBrands.refreshList as an argument-less RxJava action, so a pipeline can refresh
 * the brand list when it runs the action.
 */
package vc.k908.drabetro.ui.fragments;

final class BrandsRefreshAction implements rx.functions.Action0 {
    private final FragmentBrands brands;

    private BrandsRefreshAction(FragmentBrands brands) {
        this.brands = brands;
    }

    public static rx.functions.Action0 create(FragmentBrands brands) {
        return new BrandsRefreshAction(brands);
    }

    @Override
    public void call() {
        brands.refreshList();
    }
}
