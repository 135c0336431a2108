/*
 * Finishes a friendship request. When the network action completes it marks the user as a friend
 * in the local user table, then switches the fragment to its accepted scene if it is still
 * resumed. On error it shows the message as a toast and puts the fragment back in its initial
 * scene.
 */
package vc.k908.drabetro.ui.fragments;

import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.network.ActionSubscriber;
import vc.k908.drabetro.network.ErrorMessages;
import vc.k908.drabetro.provider.user.UserSelection;
import vc.k908.drabetro.provider.user.UserUpdateBuilder;
import drabetro.support.ToastHelper;

class FriendshipTask extends ActionSubscriber<Void> {
    final FragmentFriendship fragment;
    final long userId;

    FriendshipTask(FragmentFriendship fragmentFriendship, String str, long j) {
        super(str);
        this.fragment = fragmentFriendship;
        this.userId = j;
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        UserUpdateBuilder values = new UserUpdateBuilder();
        values.setUserIsMyFriend(true);
        // The application context is used here rather than the fragment's activity, so the write
        // does not depend on the fragment still being attached.
        values.update(DrabetroApp.getAppContext().getContentResolver(), new UserSelection().whereUserIdIn(new Long[]{Long.valueOf(this.userId)}));
        // The database write above runs in every case; only the scene change is skipped when the
        // fragment is not resumed.
        if (this.fragment.isResumed()) {
            this.fragment.showAcceptedScene();
        }
    }

    @Override
    public void onError(Throwable th) {
        super.onError(th);
        ToastHelper.showToast(ErrorMessages.getErrorMessage(th));
        this.fragment.showInitialScene();
    }
}
