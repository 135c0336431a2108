/*
 * Rx Action1 that casts each emitted item to Integer and passes it to
 * FragmentFilters.onRegionSelected; any other item type fails with ClassCastException.
 */
package vc.k908.drabetro.ui.fragments;

import rx.functions.Action1;

final class FiltersRemoveConsumer implements Action1 {
    private final FragmentFilters fragment;

    private FiltersRemoveConsumer(FragmentFilters fragmentFilters) {
        this.fragment = fragmentFilters;
    }

    /**
     * Each call builds a new consumer bound to the given fragment.
     */
    public static Action1 create(FragmentFilters fragmentFilters) {
        return new FiltersRemoveConsumer(fragmentFilters);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        this.fragment.onRegionSelected((Integer) obj);
    }
}
