package vc.k908.drabetro.data.repository;

import rx.functions.Action1;

import vc.k908.drabetro.models.list.ItemsResponse;

/**
 * Stateless Action1 shared through one static instance; calling it runs throwIfError on the
 * ItemsResponse, and any exception that raises escapes call.
 */
final class ModelSubscriberG implements Action1<ItemsResponse> {

    private static final ModelSubscriberG instance = new ModelSubscriberG();

    private ModelSubscriberG() {
    }

    public static Action1<ItemsResponse> getInstance() {
        return instance;
    }

    @Override
    public void call(ItemsResponse r) {
        r.throwIfError();
    }
}
