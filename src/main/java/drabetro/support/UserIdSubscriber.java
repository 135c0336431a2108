/*
 * Subscriber for the user id stream. After ErrorSubscriber's own onNext handling, each id is
 * passed as a string to StickersManager and Crashlytics as their user identifier and as a Long to
 * Analytics.
 */
package drabetro.support;

import com.crashlytics.android.Crashlytics;

import vc908.stickerfactory.StickersManager;
import vc.k908.drabetro.network.ErrorSubscriber;

class UserIdSubscriber extends ErrorSubscriber<Long> {
    final MainPresenter outer;

    UserIdSubscriber(MainPresenter outer) {
        this.outer = outer;
    }

    @Override
    public void onNext(Long userId) {
        onUserIdLoaded(userId);
    }

    public void onUserIdLoaded(Long userId) {
        super.onNext(userId);
        StickersManager.setUserID(String.valueOf(userId));
        Crashlytics.setUserIdentifier(String.valueOf(userId));
        Analytics.setUserId(userId);
    }
}
