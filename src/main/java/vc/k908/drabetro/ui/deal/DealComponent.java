/*
 * Injection entry points for the deal screen: one for FragmentDeal and one for DealView.
 */
package vc.k908.drabetro.ui.deal;

public interface DealComponent {
    void injectFragment(FragmentDeal target);
    void injectView(DealView target);
}
