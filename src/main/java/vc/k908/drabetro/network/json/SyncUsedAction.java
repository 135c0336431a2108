package vc.k908.drabetro.network.json;

import rx.c.a_2;

/**
 * Runs resetMessages with the unread amount computed in syncChat, which is 0 or 1.
 */
final class SyncUsedAction implements a_2 {

    private final int unread;
    private final long threadId;

    private SyncUsedAction(int unread, long threadId) {
        this.unread = unread;
        this.threadId = threadId;
    }

    public static a_2 of(int unread, long threadId) {
        return new SyncUsedAction(unread, threadId);
    }

    @Override
    public void call() {
        MessageRepository.resetMessages(unread, threadId);
    }
}
