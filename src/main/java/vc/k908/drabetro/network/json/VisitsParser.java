package vc.k908.drabetro.network.json;

import com.google.gson.JsonObject;

import rx.c.e_2;

/**
 * Binds threadId so storeHistory writes one thread's history page; the result is always null.
 */
final class VisitsParser implements e_2 {

    private final long threadId;

    private VisitsParser(long threadId) {
        this.threadId = threadId;
    }

    public static e_2 of(long threadId) {
        return new VisitsParser(threadId);
    }

    @Override
    public Object call(Object o) {
        return MessageRepository.storeHistory(threadId, (JsonObject) o);
    }
}
