/*
 * Base RxJava observer whose onError turns a failure into a message, an error report and, for auth
 * failures, a reset of stored preferences; onCompleted and onNext do nothing. Subclasses show the
 * text by overriding showMessageWithCode, because the base version discards it. ActionSubscriber
 * adds analytics on top of this class.
 */
package vc.k908.drabetro.network;

import com.google.gson.Gson;

import java.io.FileNotFoundException;
import java.io.IOException;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.Observer;

import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.R;
import vc.k908.drabetro.data.api.ResponseException;
import vc.k908.drabetro.data.prefs.PrefsStore;
import vc.k908.drabetro.di.AccessTokenComponent;
import drabetro.support.ApiException;
import drabetro.support.ErrorBuffer;
import vc.k908.drabetro.ui.main.MainActivity;

public class ErrorSubscriber<T> implements Observer<T> {

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(T Void) {

    }

    @Override
    public void onError(Throwable e) {
        // error is set only in the ResponseException branch and the non-401 HttpException branch,
        // from the parsed record's errorCount. Only a value set there can trigger the switch
        // below.
        int error = 0;
        AccessTokenComponent supplier = ((DrabetroApp) DrabetroApp.getAppContext()).getAppComponent();
        ErrorBuffer buffer = supplier.getFeatureFlags();
        Gson gson = supplier.getGson();
        try {
            // The cause test comes before the IOException test, so an IOException wrapping a
            // FileNotFoundException gets the file message.
            if (e.getCause() instanceof FileNotFoundException) {
                showMessage(DrabetroApp.getAppContext().getString(R.string.file_not_found));
            } else if (e instanceof IOException) {
                showMessage("Проверьте интернет соединение");
            } else if (e instanceof ResponseException) {
                Response response = ((ResponseException) e).response;
                ErrorBuffer.ErrorRecord fromResponse = ErrorBuffer.ErrorRecord.fromResponse(response, gson);
                buffer.report(fromResponse);
                showMessageWithCode(ApiException.getMessageForCode(fromResponse.errorCount), fromResponse.errorCount);
                error = fromResponse.errorCount;
            } else if (e instanceof HttpException) {
                HttpException httpException = (HttpException) e;
                Response response = httpException.response();
                // A 401 is not reported to the buffer. If the URL contains "/token", only the
                // message is shown. Otherwise stored preferences are cleared and, when debug is
                // enabled, MainActivity is started.
                if (response.code() != 401) {
                    ErrorBuffer.ErrorRecord record = ErrorBuffer.ErrorRecord.fromResponse(response, gson);
                    buffer.report(record);
                    showMessageWithCode(ApiException.getMessageForCode(record.errorCount), record.errorCount);
                    error = record.errorCount;
                } else if (response.raw().request().url().toString().contains("/token")) {
                    ErrorBuffer.ErrorRecord record = ErrorBuffer.ErrorRecord.fromResponse(response, gson);
                    showMessageWithCode(ApiException.getMessageForCode(record.errorCount), record.errorCount);
                } else {
                    PrefsStore.getInstance().clear(false);
                    if (DrabetroApp.isDebugEnabled()) {
                        MainActivity.startMainActivity();
                    }
                }
            }
        } catch (Throwable t) {
            timber.log.Timber.e(t, "ignored");
        }
        timber.log.Timber.e(e, "");
        switch (error) {
            // Code 10007 clears preferences in the same way as a non-token 401.
            case 10007:
                PrefsStore.getInstance().clear(false);
                if (DrabetroApp.isDebugEnabled()) {
                    MainActivity.startMainActivity();
                }
                break;
        }

    }

    protected void showMessage(String message) {
        showMessageWithCode(message, 0);
    }

    protected void showMessageWithCode(String message, int errorCode) {
    }
}
