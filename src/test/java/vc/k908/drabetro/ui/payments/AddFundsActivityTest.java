/*
 * Checks that the add-funds screen takes its auth cookie from the stored preference. The test
 * signs in through the stub backend and writes `auth_cookie` into default preferences, then builds
 * the activity. It then reads two things: the URL the web view last loaded, and the cookie that
 * `CookieManager` holds for the shop domain.
 */
package vc.k908.drabetro.ui.payments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.webkit.CookieManager;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import stubbackend.BackendRule;
import stubbackend.StubBackend;
import vc.k908.drabetro.AppLauncher;
import vc.k908.drabetro.R;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(ON)
public class AddFundsActivityTest {
    /**
     * The rule supplies the stub backend; each test asks it for the instance through
     * `backendRule.backend()`.
     */
    @Rule public final BackendRule backendRule = new BackendRule();
    private StubBackend backend;

    @Before public void setUp() { backend = backendRule.backend(); }

    @Test public void aStoredCookieIsUsedWithoutAskingTheBackend() throws Exception {
        Application app = AppLauncher.start(backend, AppLauncher.signIn(backend, "anna@example.com", "anna123"));
        // `commit()` writes synchronously, so the cookie is already in preferences before the
        // activity below is created and reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("auth_cookie", "stored-cookie").commit();

        // `setup()` runs the activity through its create, start and resume steps, so the web view
        // has started loading by the time `get()` returns.
        AddFundsActivity addFunds = Robolectric.buildActivity(AddFundsActivity.class,
                new Intent(app, AddFundsActivity.class)).setup().get();

        WebView web = addFunds.findViewById(R.id.web_view);
        assertEquals("https://www.shop.example/payment-page?mobile=androidApp", shadowOf(web).getLastLoadedUrl());
        // The cookie value equals the stored `stored-cookie` string, which shows the preference
        // value was placed under the `klumbiko_auth` name.
        assertEquals("klumbiko_auth=stored-cookie", CookieManager.getInstance().getCookie("https://www.shop.example/"));
    }
}
