/*
 * Queued action that fetches one message of a thread in the background. On completion
 * PrefetchCallback sets its status to 2 and passes it to TaskScheduler.updateModel.
 */
package vc.k908.drabetro.models.func;

import com.google.android.gms.common.annotation.KeepName;

import vc.k908.drabetro.network.json.MessageRepository;

public class PrefetchAction extends QueuedAction {
    @KeepName
    public long threadId;
    @KeepName
    public long prefetchId;

    private MessageRepository api;

    public PrefetchAction(long threadId, long prefetchId) {
        this.threadId = threadId;
        this.prefetchId = prefetchId;
        api = new MessageRepository();

    }

    @Override
    public int getTypeId() {
        return 159699488;
    }

    @Override
    public void execute() {
        // The load runs on the io scheduler and the callback runs on the main thread. The
        // callback's label is on ActionSubscriber's untracked list, so no analytics event is sent.
        api.loadMessage(threadId, prefetchId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new PrefetchCallback(this, "prefetch message in chat"));
    }

}
