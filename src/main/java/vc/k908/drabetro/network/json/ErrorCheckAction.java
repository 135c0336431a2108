/*
 * Singleton side-effect hook that runs ResponseChecker.checkError on each emitted JsonObject; an
 * error payload throws ApiException, which Rx turns into onError before later operators see the
 * item.
 */
package vc.k908.drabetro.network.json;

import com.google.gson.JsonObject;

import rx.functions.Action1;

final class ErrorCheckAction implements Action1 {

    private static final ErrorCheckAction INSTANCE = new ErrorCheckAction();

    public static Action1 getInstance() {
        return INSTANCE;
    }

    private ErrorCheckAction() {
    }

    @Override
    public void call(Object o) {
        ResponseChecker.checkError((JsonObject) o);
    }
}
