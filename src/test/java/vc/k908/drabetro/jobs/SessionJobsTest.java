/*
 * Drives the app end to end under Robolectric against a stub backend, covering the intro slides,
 * e-mail and Google sign-in, password reset, sign-out and the token-request broadcast. Each test
 * starts the app through AppLauncher.start, with no token or one got from AppLauncher.signIn, then
 * launches MainActivity and acts on its views. Activities the app starts for a result do not run
 * on their own: the test reads the intent from the shadow, builds the activity itself, and hands
 * its result back with receiveResult. A waitFor whose condition is always true lets the main
 * looper run pending work before the next step. The openAuth and login helpers carry the shared
 * steps of the e-mail form.
 */
package vc.k908.drabetro.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PermissionInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import drabetro.support.ApiException;
import stubbackend.BackendRule;
import stubbackend.Sessions;
import stubbackend.StubBackend;
import vc.k908.drabetro.AccessTokenRequestReceiver;
import vc.k908.drabetro.AppLauncher;
import vc.k908.drabetro.AppModule;
import vc.k908.drabetro.R;
import vc.k908.drabetro.provider.searchquery.SearchQueryColumns;
import vc.k908.drabetro.support.prefs.AppPrefs;
import vc.k908.drabetro.ui.auth_screen.AuthActivity;
import vc.k908.drabetro.ui.landing.CatalogLayout;
import vc.k908.drabetro.ui.landing.IntroLayout;
import vc.k908.drabetro.ui.main.MainActivity;
import vc.k908.drabetro.ui.main.SideMenuView;
import vc.k908.drabetro.ui.oauth.GoogleAuthActivity;

/** Session and account jobs (J1-J5, J37), through the app from its start. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(ON)
public class SessionJobsTest {

    /**
     * JUnit builds this rule with each test instance, and setUp copies its backend so tests can
     * pass it to AppLauncher and to the stub helpers.
     */
    @Rule public final BackendRule backendRule = new BackendRule();
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = backendRule.backend();
    }

    @Test
    public void j1_introSlidesPageAndButtonsOpenSignIn() throws Exception {
        // A null token starts the app signed out, so MainActivity shows the intro layout that the
        // next lines look up.
        AppLauncher.start(backend, null);
        MainActivity main = AppLauncher.launch().get();
        IntroLayout intro = AppLauncher.viewOfType(main.getWindow().getDecorView(), IntroLayout.class);
        assertTrue(intro.isShown());
        ViewPager pager = intro.findViewById(R.id.pager);
        // The pager opens on page 0, so the loop starts at 1 and ends on getCount() - 1, letting
        // the looper settle after each page; the assertion below expects that last page to be 3,
        // so the adapter must report four pages.
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page);
            AppLauncher.waitFor(() -> true);
        }
        assertEquals(3, pager.getCurrentItem());

        intro.findViewById(R.id.button_login).performClick();
        // Reading the next started activity takes it off the shadow's queue, so the read after the
        // second click gets the Google intent and not the login one again.
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AuthActivity.class.getName(), login.intent.getComponent().getClassName());
        // Both entry buttons must start their screen with request code 910; the same value is
        // checked for the Google button below.
        assertEquals(910, login.requestCode);

        intro.findViewById(R.id.button_sign_in).performClick();
        ShadowActivity.IntentForResult google = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(GoogleAuthActivity.class.getName(), google.intent.getComponent().getClassName());
        assertEquals(910, google.requestCode);
    }

    @Test
    public void j2_signInWithEmailAndPassword() throws Exception {
        AppLauncher.start(backend, null);
        MainActivity main = AppLauncher.launch().get();
        // openAuth clicks the intro's login button and builds AuthActivity from the intent it
        // started.
        AuthActivity auth = openAuth(main);

        // a malformed e-mail: stopped by the form's rules, no request
        login(auth, "anna@", "anna123");
        // A malformed address is rejected by the form itself: the error is already on the e-mail
        // field right after the click, with no wait, and the login container stays on screen.
        assertEquals(auth.getString(R.string.invalid_email), ((EditText) auth.findViewById(R.id.login)).getError().toString());
        assertTrue(auth.findViewById(R.id.container_login).isShown());
        // a wrong password: its message on the password field
        login(auth, "anna@example.com", "wrong-pass");
        // The wrong-password error comes from the stub backend, so the test waits for it; the next
        // line checks that the e-mail error left by the previous attempt has been cleared.
        AppLauncher.waitFor(() -> ((EditText) auth.findViewById(R.id.pass)).getError() != null);
        assertNull(((EditText) auth.findViewById(R.id.login)).getError());
        // an unknown e-mail: its message on the e-mail field
        login(auth, "nobody@example.com", "secret");
        AppLauncher.waitFor(() -> ((EditText) auth.findViewById(R.id.login)).getError() != null);

        // With the right credentials the activity finishes with RESULT_OK after storing the token
        // and a last_event_id above zero in the default preferences.
        login(auth, "anna@example.com", "anna123");
        AppLauncher.waitFor(auth::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        String token = PreferenceManager.getDefaultSharedPreferences(main).getString("token", null);
        assertNotNull(token);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getLong("last_event_id", 0) > 0);

        // Robolectric does not pass AuthActivity's result to MainActivity, so it is handed over
        // here; after that the catalog must be shown instead of the intro.
        shadowOf(main).receiveResult(auth.getIntent(), Activity.RESULT_OK, null);
        AppLauncher.waitFor(() -> AppLauncher.viewOfType(main.getWindow().getDecorView(), CatalogLayout.class) != null
                && AppLauncher.viewOfType(main.getWindow().getDecorView(), CatalogLayout.class).isShown());
    }

    @Test
    public void j3_resetAForgottenPassword() throws Exception {
        AppLauncher.start(backend, null);
        MainActivity main = AppLauncher.launch().get();
        AuthActivity auth = openAuth(main);

        // The reset button switches the form to the reset container, which holds the email field
        // and the send button used below.
        auth.findViewById(R.id.button_reset_pass).performClick();
        ((EditText) auth.findViewById(R.id.email)).setText("nobody@example.com");
        // The looper runs after the text is set and before the click.
        AppLauncher.waitFor(() -> true);
        auth.findViewById(R.id.button_send_for_reset).performClick();
        AppLauncher.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // An unknown address shows a toast with the text ApiException gives for code 10010, and
        // the reset container stays open for another try.
        assertEquals(ApiException.getMessageForCode(10010), ShadowToast.getTextOfLatestToast());
        assertTrue(auth.findViewById(R.id.container_reset_pass).isShown());

        ((EditText) auth.findViewById(R.id.email)).setText("anna@example.com");
        AppLauncher.waitFor(() -> true);
        auth.findViewById(R.id.button_send_for_reset).performClick();
        // A known address replaces the form with a confirmation text, which must contain the
        // address that was sent.
        AppLauncher.waitFor(() -> auth.findViewById(R.id.email_reset_text).isShown());
        assertTrue(((TextView) auth.findViewById(R.id.email_reset_text)).getText().toString().contains("anna@example.com"));
    }

    @Test
    public void j4_signInWithGoogle() throws Exception {
        AppLauncher.start(backend, null);
        MainActivity main = AppLauncher.launch().get();
        AppLauncher.viewOfType(main.getWindow().getDecorView(), IntroLayout.class).findViewById(R.id.button_sign_in).performClick();
        // GoogleAuthActivity is built from the intent the sign-in button started, and setup takes
        // it through create, start and resume.
        GoogleAuthActivity google = Robolectric.buildActivity(GoogleAuthActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        // On setup GoogleAuthActivity starts its own sign-in screen for a result; the test takes
        // that intent from the queue instead of letting it run.
        ShadowActivity.IntentForResult signIn = shadowOf(google).getNextStartedActivityForResult();
        // The activity named in that intent is loaded by class name and run with the same intent,
        // so its result code and result intent can be passed back to GoogleAuthActivity.
        Activity hub = Robolectric.buildActivity(Class.forName(signIn.intent.getComponent().getClassName())
                .asSubclass(Activity.class), signIn.intent).setup().get();
        shadowOf(google).receiveResult(signIn.intent, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());

        AppLauncher.waitFor(google::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(google).getResultCode());
        String token = PreferenceManager.getDefaultSharedPreferences(main).getString("token", null);
        // the stored token is the session of the Google account's e-mail
        assertEquals("google.tester@example.com", Sessions.email(backend, token));
    }

    @Test
    public void j4_cancelledGoogleSignInOffersRetry() throws Exception {
        AppLauncher.start(backend, null);
        MainActivity main = AppLauncher.launch().get();
        AppLauncher.viewOfType(main.getWindow().getDecorView(), IntroLayout.class).findViewById(R.id.button_sign_in).performClick();
        GoogleAuthActivity google = Robolectric.buildActivity(GoogleAuthActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        ShadowActivity.IntentForResult signIn = shadowOf(google).getNextStartedActivityForResult();
        // A cancelled result with no data must leave GoogleAuthActivity showing its error button
        // with the progress view hidden.
        shadowOf(google).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        AppLauncher.waitFor(() -> true);
        assertTrue(google.findViewById(R.id.error_button).isShown());
        assertFalse(google.findViewById(R.id.progress).isShown());
    }

    @Test
    public void j5_signOutWhileAwayShowsTheIntroAgain() throws Exception {
        AppLauncher.start(backend, null);
        // The controller is kept so the test can pause, stop, restart and resume the same activity
        // later.
        ActivityController<MainActivity> c = AppLauncher.launch();
        View root = c.get().getWindow().getDecorView();
        // The token is set while the activity is already running, and the catalog must then appear
        // without a relaunch.
        AppPrefs.setToken(AppLauncher.signIn(backend, "anna@example.com", "anna123"));
        AppLauncher.waitFor(() -> AppLauncher.shownViewOfType(root, CatalogLayout.class) != null);

        // The token is cleared while the activity is still in front; after the full stop and
        // restart cycle the same decor view must show the intro and no catalog.
        AppPrefs.setToken(null);
        c.pause().stop();
        c.restart().start().resume();
        AppLauncher.waitFor(() -> true);
        assertNotNull(AppLauncher.shownViewOfType(root, IntroLayout.class));
        assertNull(AppLauncher.shownViewOfType(root, CatalogLayout.class));
    }

    @Test
    public void j5_http401SignsTheAppOut() throws Exception {
        // This test starts signed in, with a session opened on the stub backend before the app
        // runs.
        AppLauncher.start(backend, AppLauncher.signIn(backend, "anna@example.com", "anna123"));
        MainActivity main = AppLauncher.launch().get();
        AppLauncher.waitFor(() -> AppLauncher.viewOfType(main.getWindow().getDecorView(), CatalogLayout.class) != null);
        // A saved search query gives the local database a row, so the test can see later that the
        // database was dropped.
        ContentValues row = new ContentValues();
        row.put("query", "dress");
        main.getContentResolver().insert(SearchQueryColumns.contentUri, row);

        // the token is no longer valid: the notifications the user opens get HTTP 401
        Sessions.expireAll(backend);
        // Opening notifications sends a request with the expired token, which the backend answers
        // with HTTP 401.
        AppLauncher.viewOfType(main.getWindow().getDecorView(), SideMenuView.class).notificationsItem.performClick();
        // Signing out removes the token from the default preferences; the test waits for that
        // before checking the rest.
        AppLauncher.waitFor(() -> PreferenceManager.getDefaultSharedPreferences(main).getString("token", null) == null);
        // the server setting stays
        assertEquals(backend.baseUrl(), PreferenceManager.getDefaultSharedPreferences(main).getString(AppModule.API_URL_KEY, null));
        // the local database is dropped right after the session
        AppLauncher.waitFor(() -> {
            // Each poll opens a new cursor and try-with-resources closes it before the next poll.
            try (Cursor rows = main.getContentResolver().query(SearchQueryColumns.contentUri, null, null, null, null)) {
                return rows.getCount() == 0;
            }
        });
        // A fresh launch after the sign-out must open on the intro.
        MainActivity again = AppLauncher.launch().get();
        assertNotNull(AppLauncher.viewOfType(again.getWindow().getDecorView(), IntroLayout.class));
    }

    @Test
    public void j37_tokenRequestBroadcastGetsTheSession() throws Exception {
        // The session is opened before the app starts and passed to AppLauncher.start as its
        // stored token.
        String token = AppLauncher.signIn(backend, "anna@example.com", "anna123");
        Context app = AppLauncher.start(backend, token);
        // commit writes synchronously, so the value 42 is stored before the broadcast is sent.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("last_event_id", 42).commit();

        AtomicReference<Bundle> answer = new AtomicReference<>();
        // The result receiver runs last in the ordered broadcast; it keeps the extras only when a
        // receiver set RESULT_OK, and an empty Bundle otherwise, so the wait always ends and a
        // missing answer fails on the assertions.
        BroadcastReceiver result = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                answer.set(getResultCode() == Activity.RESULT_OK ? getResultExtras(true) : new Bundle());
            }
        };
        // The broadcast starts with RESULT_CANCELED, so the result stays cancelled unless the
        // app's receiver answers.
        app.sendOrderedBroadcast(new Intent(AccessTokenRequestReceiver.ACTION_REQUEST_ACCESS_TOKEN),
                null, result, null, Activity.RESULT_CANCELED, null, null);
        AppLauncher.waitFor(() -> answer.get() != null);
        assertEquals(token, answer.get().getString("access_token"));
        assertEquals(42, answer.get().getLong("last_event_id"));

        // only apps signed with the same key may ask
        String permission = app.getPackageManager().getReceiverInfo(
                new ComponentName(app, AccessTokenRequestReceiver.class), 0).permission;
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE,
                app.getPackageManager().getPermissionInfo(permission, 0).getProtection());
    }

    /**
     * Needs MainActivity to be signed out so the intro and its login button are on screen; returns
     * AuthActivity already set up from the intent that button started.
     */
    private static AuthActivity openAuth(MainActivity main) {
        AppLauncher.viewOfType(main.getWindow().getDecorView(), IntroLayout.class).findViewById(R.id.button_login).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(AuthActivity.class, next).setup().get();
    }

    /**
     * Fills both fields and clicks; the form must already show its login container.
     */
    private static void login(AuthActivity auth, String email, String password) {
        // This is needed from the second attempt on, after a reply has been handled.
        AppLauncher.waitFor(() -> true); // the button takes a click again once the looper has run
        ((EditText) auth.findViewById(R.id.login)).setText(email);
        ((EditText) auth.findViewById(R.id.pass)).setText(password);
        auth.findViewById(R.id.button_login).performClick();
    }
}
