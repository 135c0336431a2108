/*
 * Stateless Rx side-effect step that runs before the token is extracted. It casts each item to a
 * response and calls throwIfError, so an error response can end the stream before the mapping
 * step.
 */
package vc.k908.drabetro.ui.payments;

import rx.functions.Action1;

import vc.k908.drabetro.data.api.response.BaseResponse;
import vc.k908.drabetro.data.api.response.CookieResponse;

final class ClearSessionAction implements Action1 {
    private static final ClearSessionAction INSTANCE = new ClearSessionAction();

    private ClearSessionAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((BaseResponse)(CookieResponse)o).throwIfError();
    }
}
