/*
 * Lets a host hand its PersistentSearchView to code that needs it.
 */
package vc.k908.drabetro.ui.items_search;

public interface PersistentSearchViewProvider {

    PersistentSearchView getPersistentSearchView();
}
