package vc.k908.drabetro.network.json;

import com.google.gson.JsonObject;

import rx.c.b_2;

/**
 * Checks the markThreadRead reply for errors, then sets the thread's local status to 3.
 */
final class ThreadSyncAction implements b_2 {

    private final long threadId;

    private ThreadSyncAction(long threadId) {
        this.threadId = threadId;
    }

    public static b_2 of(long threadId) {
        return new ThreadSyncAction(threadId);
    }

    @Override
    public void call(Object o) {
        MessageRepository.markSynced(threadId, (JsonObject) o);
    }
}
