/*
 * Stateless RxJava action that hands each emitted item, uncast, to
 * FragmentCatalogExtended.consume; one shared instance serves every subscription.
 */
package vc.k908.drabetro.ui.fragments;

final class CatalogResultAction implements rx.functions.Action1 {
    private static final CatalogResultAction instance = new CatalogResultAction();

    private CatalogResultAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        FragmentCatalogExtended.consume(obj);
    }
}
