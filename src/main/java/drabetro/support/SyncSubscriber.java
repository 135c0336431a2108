/*
 * Subscriber for a Void sync stream. On each onNext it runs ErrorSubscriber's own handling first,
 * then stores 21602 in the presenter's versionPref and the current time in milliseconds in
 * timestampPref.
 */
package drabetro.support;

import vc.k908.drabetro.network.ErrorSubscriber;

class SyncSubscriber extends ErrorSubscriber<Void> {

    final MainPresenter outer;

    SyncSubscriber(MainPresenter outer) {
        this.outer = outer;
    }

    @Override
    public void onNext(Void aVoid) {
        onSyncDone(aVoid);
    }

    public void onSyncDone(Void aVoid) {
        super.onNext(aVoid);
        outer.versionPref.setValue(21602);
        outer.timestampPref.setValue(System.currentTimeMillis());
    }
}
