/*
 * Shows a payment page in a WebView. onCreate styles the toolbar and progress bar, configures the
 * WebView and then calls loadPaymentPage. That method either uses the stored token at once or
 * first fetches one through AuthApi; PaymentPageSubscriber then saves the token and calls
 * loadPageWithToken, which sets it as a cookie before loading the page. The chrome and web view
 * clients drive the progress bar, and Back walks the WebView history before it leaves the screen.
 */
package vc.k908.drabetro.ui.payments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.ActivityEvent;

import java.util.Locale;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import vc.k908.drabetro.R;
import vc.k908.drabetro.data.api.response.CookieResponse;
import vc.k908.drabetro.data.api.service.AuthApi;
import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.support.prefs.TokenStore;
import vc.k908.drabetro.support.util.DeviceUtils;
import vc.k908.drabetro.ui.BaseActivity;

public class AddFundsActivity extends BaseActivity {

    @Bind(R.id.web_view) WebView webView;
    @Bind(R.id.progress) ProgressBar progress;
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Inject AuthApi apiService;
    @Inject TokenStore tokenStore;

    /**
     * Builds the screen's component from the access-token component and injects apiService and
     * tokenStore into this activity immediately, so both are set before onCreate uses them.
     */
    protected AddFundsInjector buildComponent(AccessTokenComponent accessTokenComponent) {
        AddFundsInjector component = AddFundsComponent.builder().appComponent(accessTokenComponent).build();
        component.inject(this);
        return component;
    }

    @Override
    protected Object createPresenter(AccessTokenComponent accessTokenComponent) {
        // The object returned is the injector component built above.
        return buildComponent(accessTokenComponent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_funds);
        // Must follow setContentView so the bound ids are found in this layout; the @Bind fields
        // stay null until this runs.
        ButterKnife.bind(this);

        ((FrameLayout.LayoutParams) progress.getLayoutParams()).topMargin -= DeviceUtils.dpToPx(6.0F);
        // Both the indeterminate and the determinate drawables are tinted because the bar switches
        // modes: it is indeterminate while a token is fetched and determinate while a page loads.
        progress.getIndeterminateDrawable().setColorFilter(Color.parseColor("#3F7F3F"), PorterDuff.Mode.SRC_ATOP);
        progress.getProgressDrawable().setColorFilter(Color.parseColor("#3F7F3F"), PorterDuff.Mode.SRC_ATOP);
        toolbar.setTitle("Пополнение счета");
        toolbar.setNavigationIcon(R.drawable.ic_clear_white_24dp);

        applyStatusBarColor(Color.parseColor("#3F7F3F"));
        toolbar.setBackgroundColor(Color.parseColor("#65A74B"));
        Drawable logo = ContextCompat.getDrawable(this, R.drawable.ic_verified_user_black_24dp);
        logo.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
        toolbar.setLogo(logo);
        // The navigation icon finishes the activity through closeScreen.
        toolbar.setNavigationOnClickListener(NavigationClickListener.create(this));

        // The cache is cleared on every creation, so the page is never served from an earlier
        // visit's cache.
        webView.clearCache(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setBackgroundColor(Color.WHITE);
        // The chrome client feeds load percentages to the bar. The web view client shows the bar
        // when a page starts and hides it when the page finishes.
        webView.setWebChromeClient(new AddFundsChromeClient(this));
        webView.setWebViewClient(new AddFundsWebViewClient(this));

        // Runs last, after the views and clients are set up, because it may start loading the page
        // immediately.
        loadPaymentPage();
    }

    void closeScreen(View view) {
        finish();
    }

    private void loadPaymentPage() {
        String token = tokenStore.getToken();
        // A null or empty stored token triggers a network fetch. Otherwise the page loads at once
        // without any request.
        if (TextUtils.isEmpty(token)) {
            // No stored token yet: request one, store it and then open the page
            progress.setVisibility(View.VISIBLE);
            // Stays indeterminate until the first page starts, when AddFundsWebViewClient switches
            // the bar to determinate.
            progress.setIndeterminate(true);
            // Calls throwIfError on the response, maps it to its cookie string, runs the request
            // on the io scheduler, delivers on the main thread, stops delivery once the activity
            // is destroyed, and lets PaymentPageSubscriber save and use the token.
            apiService.getAuth(1)
                    .doOnNext(ClearSessionAction.getInstance())
                    .map(TokenExtractor.getInstance())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new PaymentPageSubscriber(this));
        } else {
            loadPageWithToken(token);
        }
    }

    /**
     * Used by TokenExtractor; the cookie string it returns is treated as the token.
     */
    static String getCookie(CookieResponse cookieResponse) {
        return cookieResponse.cookie;
    }

    /**
     * Shared by the stored-token path and PaymentPageSubscriber. The cookie is set before loadUrl
     * so the page request can carry the token.
     */
    final void loadPageWithToken(String token) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie("https://www.shop.example", String.format(Locale.getDefault(), "klumbiko_auth=%s ; Domain=.shop.example; Secure", token));
        webView.loadUrl("https://www.shop.example/payment-page?mobile=androidApp");
    }

    @Override
    public void onBackPressed() {

        // Back steps through the page history first and leaves the screen only when there is no
        // history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Launches with a plain intent and no extras; the token comes from TokenStore, not from the
     * caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AddFundsActivity.class);
        context.startActivity(intent);
    }

}
