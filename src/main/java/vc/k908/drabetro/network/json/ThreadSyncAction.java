/*
 * Success hook for syncChat that passes each response to markSynced for the captured thread. An
 * error payload throws ApiException; otherwise the thread row gets status 3.
 */
package vc.k908.drabetro.network.json;

import com.google.gson.JsonObject;

import rx.functions.Action1;

final class ThreadSyncAction implements Action1 {

    private final long threadId;

    private ThreadSyncAction(long threadId) {
        this.threadId = threadId;
    }

    public static Action1 of(long threadId) {
        return new ThreadSyncAction(threadId);
    }

    @Override
    public void call(Object o) {
        MessageRepository.markSynced(threadId, (JsonObject) o);
    }
}
