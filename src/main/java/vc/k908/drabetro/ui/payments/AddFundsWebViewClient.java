/*
 * Shows the activity's progress bar whenever a page starts loading and hides it when loading
 * finishes, resetting it to zero both times.
 */
package vc.k908.drabetro.ui.payments;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AddFundsWebViewClient extends WebViewClient {
    final AddFundsActivity activity;

    AddFundsWebViewClient(AddFundsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.progress.setVisibility(View.VISIBLE);
        // Leaves the indeterminate mode set during the token fetch, so AddFundsChromeClient's
        // percentages become visible.
        activity.progress.setIndeterminate(false);
        activity.progress.setProgress(0);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.progress.setVisibility(View.GONE);
        // Reset so the next page starts from zero.
        activity.progress.setProgress(0);
    }
}
