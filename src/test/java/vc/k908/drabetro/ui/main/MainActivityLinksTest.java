/*
 * Sends three view links to a running main screen as new intents and checks that none of them
 * starts another activity. The links carry a non-numeric user id, an empty user id, and a thread
 * id the stub does not know.
 */
package vc.k908.drabetro.ui.main;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON;

import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import stubbackend.BackendRule;
import stubbackend.StubBackend;
import vc.k908.drabetro.AppLauncher;

/** Links that MainActivity does not follow: a user id that is not a number, a thread it does not know. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(ON)
public class MainActivityLinksTest {
    @Rule public final BackendRule backendRule = new BackendRule();
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = backendRule.backend();
    }

    @Test
    public void aBadUserIdOrAnUnknownThreadOpensNothing() throws Exception {
        AppLauncher.start(backend, AppLauncher.signIn(backend, "anna@example.com", "anna123"));
        ActivityController<MainActivity> controller = AppLauncher.launch();
        // A wait whose condition holds at once. It gives the launch's queued work a pass before
        // the links arrive.
        AppLauncher.waitFor(() -> true);

        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/users/abc")));
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/users/")));
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/threads/999999")));
        // One check covers all three links, since any activity started by them would be queued and
        // returned here.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
