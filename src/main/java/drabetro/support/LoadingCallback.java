/*
 * Subscriber for a Boolean load that clears the scheduler's syncing flag when the load ends either
 * way; on error it also marks events for update in AppPrefs.
 */
package drabetro.support;

import vc.k908.drabetro.network.ErrorSubscriber;
import vc.k908.drabetro.support.prefs.AppPrefs;

class LoadingCallback extends ErrorSubscriber<Boolean> {
    final TaskScheduler loader;

    LoadingCallback(TaskScheduler loader) {
        this.loader = loader;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        timber.log.Timber.e(e, "");
        loader.setSyncing(false);
        AppPrefs.setUpdateEvents(true);
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        loader.setSyncing(false);
    }
}
