/*
 * RxJava consumer that appends every element of each emitted ArrayList to one shared list, so
 * successive emissions accumulate in it.
 */
package vc.k908.drabetro.ui.fragments;

import java.util.ArrayList;

final class CollectAllAction implements rx.functions.Action1 {
    private final ArrayList list;

    private CollectAllAction(ArrayList list) {
        this.list = list;
    }

    public static rx.functions.Action1 create(ArrayList list) {
        return new CollectAllAction(list);
    }

    @Override
    public void call(Object o) {
        list.addAll((ArrayList) o);
    }
}
