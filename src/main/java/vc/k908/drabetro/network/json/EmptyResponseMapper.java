package vc.k908.drabetro.network.json;

import com.google.gson.JsonObject;

import rx.c.e_2;

/**
 * Discards the response and always returns null, so the stream carries no data.
 */
final class EmptyResponseMapper implements e_2 {

    private static final EmptyResponseMapper INSTANCE = new EmptyResponseMapper();

    public static e_2 getInstance() {
        return INSTANCE;
    }

    private EmptyResponseMapper() {
    }

    @Override public Object call(Object o){
        return MessageRepository.ignoreResponse(
                (JsonObject) o);
    }
}
