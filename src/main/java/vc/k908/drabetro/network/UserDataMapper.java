/*
 * Rx map function that passes its stored tag and each emitted JsonObject to the owner's
 * storeFeedItems. Each create call makes a new instance, so each tag stays with its own stream.
 */
package vc.k908.drabetro.network;

import com.google.gson.JsonObject;

import rx.functions.Func1;

final class UserDataMapper implements Func1 {
    private final DrabetroApiService owner;
    private final String tag;

    private UserDataMapper(DrabetroApiService owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }

    public static Func1 create(DrabetroApiService owner, String tag) {
        return new UserDataMapper(owner, tag);
    }

    public Object call(Object jsonObject) {
        return owner.storeFeedItems(tag, (JsonObject) jsonObject);
    }
}
