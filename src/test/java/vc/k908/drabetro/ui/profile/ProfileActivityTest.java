/*
 * Covers two routing rules in the profile screen, run against the stub backend. First,
 * `ProfileActivity.start` chooses the target activity by comparing the requested id with the
 * stored `my_id`. Second, a signed-out user tapping follow gets a sign-in dialog. Both tests start
 * the app through `AppLauncher`, signed in or with null, before any activity is built.
 */
package vc.k908.drabetro.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import stubbackend.BackendRule;
import stubbackend.StubBackend;
import vc.k908.drabetro.AppLauncher;
import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.R;
import vc.k908.drabetro.ui.current_profile.CurrentProfileActivity;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(ON)
public class ProfileActivityTest {
    @Rule public final BackendRule backendRule = new BackendRule();
    private StubBackend backend;

    @Before public void setUp() { backend = backendRule.backend(); }

    /**
     * With `my_id` stored as 1, id 1 must open the current-profile screen and id 2 the normal
     * profile screen.
     */
    @Test public void myOwnIdOpensTheCurrentProfileInstead() throws Exception {
        DrabetroApp app = AppLauncher.start(backend, AppLauncher.signIn(backend, "anna@example.com", "anna123"));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("my_id", 1).commit();

        // A bare activity acts as the launcher, so its shadow records every intent the start
        // helper fires.
        Activity from = Robolectric.setupActivity(Activity.class);

        // Robolectric's `getNextStartedActivity` removes the intent it returns, so the second
        // assertion sees only the intent from `start(from, 2)`.
        ProfileActivity.start(from, 1);
        assertEquals(CurrentProfileActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        ProfileActivity.start(from, 2);
        assertEquals(ProfileActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test public void signedOutFollowOpensTheSignInDialog() throws Exception {
        // A null sign-in starts the app with no user, which is the signed-out state this test
        // needs.
        AppLauncher.start(backend, null);
        // The user id goes in as a long, 2L, under the `user_id` extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("user_id", 2L);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        // The test waits for the loaded profile name to appear, so the follow button is clicked
        // only after the profile has been fetched.
        AppLauncher.waitFor(() -> AppLauncher.visibleTexts(profile).contains("Богдан Мельник"));

        profile.findViewById(R.id.button_add_friend).performClick();
        // The sign-in dialog is recognised by its login button; if the button is missing,
        // `findViewById` returns null and the assertion fails.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.button_login));
    }
}
