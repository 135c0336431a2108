package vc.k908.drabetro.adapters;

import java.util.ArrayList;
import java.util.Collection;

/**
 * List interface.
 */
public interface ItemList<T> {
    /**
     * Adds all items to list
     *
     * @param items collection of items
     */
    void addAll(Collection<T> items);

    /**
     * Returns items collection
     *
     * @return collection of items
     */
    ArrayList<T> getItems();

    /**
     * Returns item at position
     *
     * @param position position
     * @return item at position
     */
    T get(int position);

    /**
     * Clears items
     */
    void clear();
}
