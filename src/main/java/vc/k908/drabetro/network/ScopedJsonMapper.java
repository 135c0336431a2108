/*
 * Rx map function that binds a tag to a DrabetroApiService and passes the tag and each emitted
 * JsonObject to parseBroadcastDetails. Unlike the JsonMapper singletons, each create call makes a
 * new instance.
 */
package vc.k908.drabetro.network;

import com.google.gson.JsonObject;

import rx.functions.Func1;

final class ScopedJsonMapper implements Func1 {
    private final DrabetroApiService owner;
    private final String tag;

    private ScopedJsonMapper(DrabetroApiService owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }

    public static Func1 create(DrabetroApiService owner, String tag) {
        return new ScopedJsonMapper(owner, tag);
    }

    public Object call(Object jsonObject) {
        return owner.parseBroadcastDetails(tag, (JsonObject) jsonObject);
    }
}
