/*
 * Completion callback for PrefetchAction that records status 2 on the action after a successful
 * load and passes it to TaskScheduler.updateModel. An error goes to ErrorSubscriber.onError and
 * leaves the status unchanged.
 */
package vc.k908.drabetro.models.func;

import vc.k908.drabetro.network.ActionSubscriber;
import drabetro.support.TaskScheduler;

class PrefetchCallback extends ActionSubscriber<Void> {
    final PrefetchAction action2;

    PrefetchCallback(PrefetchAction action2, String prefetchMessageInChat) {
        super(prefetchMessageInChat);
        this.action2 = action2;
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        action2.setStatus(2);
        TaskScheduler.getInstance().updateModel(action2);
    }
}
