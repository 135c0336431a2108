/*
 * RxJava function that casts each item to String and returns FragmentBrands.isQueryChanged for it,
 * so the fragment judges each query within a pipeline.
 */
package vc.k908.drabetro.ui.fragments;

final class BrandsSearchFunction implements rx.functions.Func1 {
    private final FragmentBrands brands;

    private BrandsSearchFunction(FragmentBrands brands) {
        this.brands = brands;
    }

    public static rx.functions.Func1 create(FragmentBrands brands) {
        return new BrandsSearchFunction(brands);
    }

    @Override
    public Object call(Object o) {
        return brands.isQueryChanged((String) o);
    }
}
