package vc.k908.drabetro.data.repository;

import rx.functions.Action1;

import vc.k908.drabetro.data.api.response.UsedIdResponse;

/**
 * Stateless Action1 shared through one static instance; calling it runs throwIfError on the
 * UsedIdResponse, and any exception that raises escapes call.
 */
final class CloseableSubscriberC implements Action1<UsedIdResponse> {

    private static final CloseableSubscriberC instance = new CloseableSubscriberC();

    private CloseableSubscriberC() {
    }

    public static Action1<UsedIdResponse> getInstance() {
        return instance;
    }

    @Override
    public void call(UsedIdResponse r) {
        r.throwIfError();
    }

}
