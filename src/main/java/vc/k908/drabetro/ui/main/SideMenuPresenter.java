package vc.k908.drabetro.ui.main;

/**
 * What the side menu asks of its presenter; MainPresenter implements it.
 */
public interface SideMenuPresenter {

    void retry();

    void onHeaderClick();

    void onShopClick();

    void onMessagesClick();

    void onFavouritesClick();

    void onPublishersFeedClick();

    void onNotificationsClick();

    void onBroadcastsClick();

    void onAddUsedClick();

    void onRateClick();
}
