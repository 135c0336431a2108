/*
 * Injection entry points for the item fragment, item view and header view.
 */
package vc.k908.drabetro.ui.item;

public interface ItemComponent {

    void injectFragment(ItemFragment fragment);

    void injectView(ItemView view);

    void injectHeaderView(ItemHeaderView itemHeader);
}
