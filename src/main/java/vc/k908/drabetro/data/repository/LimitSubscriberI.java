package vc.k908.drabetro.data.repository;

import rx.functions.Action1;

import vc.k908.drabetro.data.api.response.RenewResponse;

/**
 * Stateless Action1 shared through one static instance; calling it runs throwIfError on the
 * RenewResponse, letting any exception escape call.
 */
final class LimitSubscriberI implements Action1<RenewResponse> {

	private static final LimitSubscriberI instance = new LimitSubscriberI();

	private LimitSubscriberI() {
	}

	public static Action1<RenewResponse> getInstance() {
		return instance;
	}

	@Override
	public void call(RenewResponse r) {
		r.throwIfError();
	}

}
