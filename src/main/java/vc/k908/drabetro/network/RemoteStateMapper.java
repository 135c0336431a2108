package vc.k908.drabetro.network;

import rx.c.e_2;

import vc.k908.drabetro.data.api.response.NewItemsCountResponse;

/**
 * Unlike the JSON mappers, expects an already parsed NewItemsCountResponse and returns
 * extractCount's result.
 */
final class RemoteStateMapper implements e_2 {

    private static final RemoteStateMapper INSTANCE = new RemoteStateMapper();

    public static e_2 getInstance() {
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
