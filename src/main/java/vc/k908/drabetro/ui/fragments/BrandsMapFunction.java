/*
 * A shared, stateless RxJava map step that turns each text-change event into whatever
 * FragmentBrands.textOf returns; an input of any other type fails the cast.
 */
package vc.k908.drabetro.ui.fragments;

final class BrandsMapFunction implements rx.functions.Func1 {
    private static final BrandsMapFunction INSTANCE = new BrandsMapFunction();

    private BrandsMapFunction() { }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return FragmentBrands.textOf((com.jakewharton.rxbinding.widget.TextViewTextChangeEvent) o);
    }
}
