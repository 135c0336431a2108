/*
 * Lets an Rx stream of indices be transformed by FragmentFilters. Unlike FiltersCountConsumer,
 * which calls the same method only for its side effect, this mapper emits the result downstream.
 */
package vc.k908.drabetro.ui.fragments;

import rx.functions.Func1;

/**
 * Casts each value to Integer and returns whatever filterSizesFrom returns.
 */
final class FiltersIndexMapper implements Func1 {
    private final FragmentFilters fragment;

    private FiltersIndexMapper(FragmentFilters fragmentFilters) {
        this.fragment = fragmentFilters;
    }

    /**
     * Each mapper is bound at creation to one fragment instance.
     */
    public static Func1 create(FragmentFilters fragmentFilters) {
        return new FiltersIndexMapper(fragmentFilters);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return this.fragment.filterSizesFrom((Integer) obj);
    }
}
