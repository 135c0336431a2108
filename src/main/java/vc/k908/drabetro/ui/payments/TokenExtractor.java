/*
 * Stateless Rx mapping step that turns each auth response into its cookie string through
 * AddFundsActivity.getCookie; that string is used as the token.
 */
package vc.k908.drabetro.ui.payments;

import rx.functions.Func1;

import vc.k908.drabetro.data.api.response.CookieResponse;

final class TokenExtractor implements Func1 {
    private static final TokenExtractor INSTANCE = new TokenExtractor();

    private TokenExtractor() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return AddFundsActivity.getCookie((CookieResponse)o);
    }
}
