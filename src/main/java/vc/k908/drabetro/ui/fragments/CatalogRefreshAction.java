/*
 * No-argument RxJava action that, when invoked, switches FragmentCatalogExtended to its content
 * view through showContent.
 */
package vc.k908.drabetro.ui.fragments;

final class CatalogRefreshAction implements rx.functions.Action0 {
    private final FragmentCatalogExtended fragment;

    private CatalogRefreshAction(FragmentCatalogExtended fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call creates a new action bound to the fragment.
     */
    public static rx.functions.Action0 create(FragmentCatalogExtended fragment) {
        return new CatalogRefreshAction(fragment);
    }

    @Override
    public void call() {
        fragment.showContent();
    }
}
