/*
 * Subscribe hook for syncChat that calls resetMessages with the captured unread amount and thread
 * id. This lowers the counter and sets the thread's status to 2 before the request starts.
 */
package vc.k908.drabetro.network.json;

import rx.functions.Action0;

final class SyncUsedAction implements Action0 {

    private final int unread;
    private final long threadId;

    private SyncUsedAction(int unread, long threadId) {
        this.unread = unread;
        this.threadId = threadId;
    }

    public static Action0 of(int unread, long threadId) {
        return new SyncUsedAction(unread, threadId);
    }

    @Override
    public void call() {
        MessageRepository.resetMessages(unread, threadId);
    }
}
