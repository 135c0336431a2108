package vc.k908.drabetro.ui.items_search;

/**
 * Forwards the callback to the view's loadNextPage and holds no state of its own.
 */
final class StateReloadListener implements e.a.a.a.f_2.a_2 {
    private final ItemsSearchView itemsSearchView;

    private StateReloadListener(ItemsSearchView itemsSearchView) {
        this.itemsSearchView = itemsSearchView;
    }

    public static e.a.a.a.f_2.a_2 create(ItemsSearchView itemsSearchView) {
        return new StateReloadListener(itemsSearchView);
    }

    @Override public void a() {
        itemsSearchView.loadNextPage();
    }
}
