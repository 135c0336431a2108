/*
 * Stateless singleton map function that casts each emitted item to NewItemsCountResponse rather
 * than raw JSON and returns DrabetroApiService.extractCount's result for it.
 */
package vc.k908.drabetro.network;

import rx.functions.Func1;

import vc.k908.drabetro.data.api.response.NewItemsCountResponse;

final class RemoteStateMapper implements Func1 {

    private static final RemoteStateMapper INSTANCE = new RemoteStateMapper();

    public static Func1 getInstance() {
        return INSTANCE;
    }

    private RemoteStateMapper() {
    }

    @Override
    public Object call(Object o) {
        return DrabetroApiService.extractCount(
                (NewItemsCountResponse) o);
    }
}
