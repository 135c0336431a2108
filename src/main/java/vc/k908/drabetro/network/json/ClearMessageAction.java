/*
 * Error hook for the thread read-sync chain: it passes the captured unread amount and thread id,
 * plus the emitted throwable, to MessageRepository.markFailed. That call adds unread back to the
 * counter and sets the thread row's status to 1.
 */
package vc.k908.drabetro.network.json;

import rx.functions.Action1;

final class ClearMessageAction implements Action1 {

    private final int unread;
    private final long threadId;

    private ClearMessageAction(int unread, long threadId) {
        this.unread = unread;
        this.threadId = threadId;
    }

    public static Action1 of(int unread, long threadId) {
        return new ClearMessageAction(unread, threadId);
    }

    @Override
    public void call(Object o) {
        MessageRepository.markFailed(unread, threadId, (Throwable) o);
    }
}
