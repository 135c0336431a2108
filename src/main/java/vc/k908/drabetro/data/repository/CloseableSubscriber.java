package vc.k908.drabetro.data.repository;

import rx.functions.Action1;

import vc.k908.drabetro.data.api.response.BaseResponse;

/**
 * Stateless Action1 shared through one static instance; calling it runs throwIfError on the
 * BaseResponse, and any exception that raises escapes call.
 */
final class CloseableSubscriber implements Action1<BaseResponse> {

    private static final CloseableSubscriber instance = new CloseableSubscriber();

    private CloseableSubscriber() {
    }

    public static Action1<BaseResponse> getInstance() {
        return instance;
    }

    @Override
    public void call(BaseResponse r) {
        r.throwIfError();
    }

}
