/*
 * Stateless singleton RxJava action that hands each JSON object it receives to
 * ResponseChecker.checkError and does nothing else with it.
 */
package vc.k908.drabetro.network.json;

import com.google.gson.JsonObject;

import rx.functions.Action1;

final class JsonConsumer implements Action1<JsonObject> {

    private static final JsonConsumer instance = new JsonConsumer();

    private JsonConsumer() {
    }

    public static Action1<JsonObject> getInstance() {
        return instance;
    }

    @Override
    public void call(JsonObject jsonObject) {
        ResponseChecker.checkError(jsonObject);
    }
}
