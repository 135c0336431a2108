/*
 * Stateless singleton map step that turns each JsonObject response into null through
 * ignoreResponse, so the chain emits a Void signal and drops the payload.
 */
package vc.k908.drabetro.network.json;

import com.google.gson.JsonObject;

import rx.functions.Func1;

final class EmptyResponseMapper implements Func1 {

    private static final EmptyResponseMapper INSTANCE = new EmptyResponseMapper();

    public static Func1 getInstance() {
        return INSTANCE;
    }

    private EmptyResponseMapper() {
    }

    @Override public Object call(Object o){
        return MessageRepository.ignoreResponse(
                (JsonObject) o);
    }
}
