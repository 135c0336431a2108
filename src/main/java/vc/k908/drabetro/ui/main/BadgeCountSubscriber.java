/*
 * Recomputes the search box's notification badge each time a count arrives. The emitted value goes
 * only to the ErrorSubscriber base, and the total is read fresh from the presenter's three
 * counters, so an emission from either merged stream gives the same sum.
 */
package vc.k908.drabetro.ui.main;

import vc.k908.drabetro.network.ErrorSubscriber;

class BadgeCountSubscriber extends ErrorSubscriber<Integer> {
    final MainPresenter presenter;

    BadgeCountSubscriber(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Integer notificationCount) {
        updateBadgeCount(notificationCount);
    }

    public void updateBadgeCount(Integer notificationCount) {
        super.onNext(notificationCount);
        // The cart counter only adds a single mark, however many items it holds.
        int badgeCount = presenter.notificationCounter.getValue()
                + presenter.favoriteCounter.getValue()
                + (presenter.cartCounter.getValue() > 0 ? 1  : 0);
        // Example: counters at 3 notifications, 2 favourites and 5 cart items give 3 + 2 + 1 = 6
        // on the badge.
        presenter.getView().persistentSearchView.searchBox.setNotificationBadgeCount(badgeCount);
    }
}
