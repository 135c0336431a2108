/*
 * Forwards each RxBinding TextViewTextChangeEvent it receives to
 * FragmentFilters.onPriceTextChanged; the stream must emit only such events or the cast fails.
 */
package vc.k908.drabetro.ui.fragments;

import rx.functions.Action1;

final class FiltersItemConsumer implements Action1 {
    private final FragmentFilters fragment;

    private FiltersItemConsumer(FragmentFilters fragmentFilters) {
        this.fragment = fragmentFilters;
    }

    /**
     * Each call builds a new consumer bound to the given fragment.
     */
    public static Action1 create(FragmentFilters fragmentFilters) {
        return new FiltersItemConsumer(fragmentFilters);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        this.fragment.onPriceTextChanged((com.jakewharton.rxbinding.widget.TextViewTextChangeEvent) obj);
    }
}
