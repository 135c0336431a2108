/*
 * RxJava error callback that casts the emitted object to Throwable and passes it to the fragment's
 * onLoadError.
 */
package vc.k908.drabetro.ui.fragments;

final class CatalogErrorAction implements rx.functions.Action1 {
    private final FragmentCatalogExtended fragment;

    private CatalogErrorAction(FragmentCatalogExtended fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(FragmentCatalogExtended fragment) {
        return new CatalogErrorAction(fragment);
    }

    @Override
    public void call(Object obj) {
        // A non-Throwable argument would raise ClassCastException at this cast.
        fragment.onLoadError((Throwable) obj);
    }
}
