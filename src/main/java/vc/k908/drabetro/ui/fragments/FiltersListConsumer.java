/*
 * Passes each emitted List to FragmentFilters.refillSizeToList as a raw list; element types are
 * not checked here.
 */
package vc.k908.drabetro.ui.fragments;

import java.util.List;

import rx.functions.Action1;

final class FiltersListConsumer implements Action1 {
    private final FragmentFilters fragment;

    private FiltersListConsumer(FragmentFilters fragmentFilters) {
        this.fragment = fragmentFilters;
    }

    /**
     * Each call builds a new consumer bound to the given fragment.
     */
    public static Action1 create(FragmentFilters fragmentFilters) {
        return new FiltersListConsumer(fragmentFilters);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        this.fragment.refillSizeToList((List) obj);
    }
}
