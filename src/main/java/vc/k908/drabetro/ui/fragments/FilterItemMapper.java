/*
 * Wraps FragmentFilters.isSizeAtLeast as an Rx Func1, fixing minSize at creation and testing each
 * emitted FilterItem against it.
 */
package vc.k908.drabetro.ui.fragments;

import rx.functions.Func1;
import vc.k908.drabetro.data.search.FilterItem;

final class FilterItemMapper implements Func1 {
    private final int minSize;

    private FilterItemMapper(int minSize) {
        this.minSize = minSize;
    }

    /**
     * Builds a new mapper per call, since each one carries its own minSize.
     */
    public static Func1 create(int minSize) {
        return new FilterItemMapper(minSize);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return FragmentFilters.isSizeAtLeast(this.minSize, (FilterItem) obj);
    }
}
