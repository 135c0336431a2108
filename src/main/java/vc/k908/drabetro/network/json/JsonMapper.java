/*
 * Stateless singleton RxJava function that turns a JSON response into a Long by handing the whole
 * mapping to MessageRepository.latestVisitTime.
 */
package vc.k908.drabetro.network.json;

import com.google.gson.JsonObject;

import rx.functions.Func1;

final class JsonMapper implements Func1<JsonObject, Long> {

    private static final JsonMapper instance = new JsonMapper();

    private JsonMapper() {
    }

    public static Func1<JsonObject, Long> getInstance() {
        return instance;
    }

    @Override
    public Long call(JsonObject response) {
        return MessageRepository.latestVisitTime(response);
    }
}
