/*
 * Map step for history loading: it casts each page response to JsonObject and passes it with the
 * captured thread id to storeHistory, emitting that method's null.
 */
package vc.k908.drabetro.network.json;

import com.google.gson.JsonObject;

import rx.functions.Func1;

final class VisitsParser implements Func1 {

    private final long threadId;

    private VisitsParser(long threadId) {
        this.threadId = threadId;
    }

    public static Func1 of(long threadId) {
        return new VisitsParser(threadId);
    }

    @Override
    public Object call(Object o) {
        return MessageRepository.storeHistory(threadId, (JsonObject) o);
    }
}
