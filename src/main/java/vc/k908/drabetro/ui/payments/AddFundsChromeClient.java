/*
 * WebChromeClient for AddFundsActivity. It forwards page load percentages to the activity's
 * progress bar and logs alert, confirm and new-window requests. It cancels confirm dialogs from
 * one fixed page URL and leaves all others to the default handling.
 */
package vc.k908.drabetro.ui.payments;

import android.os.Message;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import timber.log.Timber;

class AddFundsChromeClient extends WebChromeClient {
    final AddFundsActivity activity;

    AddFundsChromeClient(AddFundsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The value sets the determinate bar that AddFundsWebViewClient made visible when the page
        // started.
        activity.progress.setProgress(newProgress);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        Timber.d("onJsConfirm %s %s", url, message);
        // Confirm dialogs raised by the Privat24 page are dismissed
        if (url.equals("https://www.privat24.ua/")) {
            // Cancelling answers the dialog as declined. Returning true marks it as handled, so no
            // default dialog appears.
            result.cancel();
            return true;
        }
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        Timber.d("onCreateWindow %b %s", isDialog, resultMsg);
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Timber.d("onJsAlert %s %s", url, message);
        return super.onJsAlert(view, url, message, result);
    }
}
