/*
 * RxJava consumer that casts each emitted item to String and passes it to
 * FragmentBrands.onQueryChanged; an item that is not a String fails the cast.
 */
package vc.k908.drabetro.ui.fragments;

final class BrandsSearchAction implements rx.functions.Action1 {
    private final FragmentBrands brands;

    private BrandsSearchAction(FragmentBrands brands) {
        this.brands = brands;
    }

    public static rx.functions.Action1 create(FragmentBrands brands) {
        return new BrandsSearchAction(brands);
    }

    @Override
    public void call(Object o) {
        brands.onQueryChanged((String) o);
    }
}
