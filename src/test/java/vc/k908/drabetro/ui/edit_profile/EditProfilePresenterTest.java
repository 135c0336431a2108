/*
 * Checks that the profile editor refuses to save a blank name. The screen opens with a signed-in
 * session, the name field is cleared once the server's name has loaded, and save is pressed. The
 * refusal toast is checked, and then the user record is fetched straight from the stub backend to
 * confirm the stored name is unchanged.
 */
package vc.k908.drabetro.ui.edit_profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON;

import android.content.Intent;

import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubbackend.BackendRule;
import stubbackend.StubBackend;
import vc.k908.drabetro.AppLauncher;
import vc.k908.drabetro.R;
import vc.k908.drabetro.customs.ui.UserDataCell;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(ON)
public class EditProfilePresenterTest {
    @Rule public final BackendRule backendRule = new BackendRule();
    private StubBackend backend;

    @Before public void setUp() { backend = backendRule.backend(); }

    @Test public void emptyNameIsNotSaved() throws Exception {
        String token = AppLauncher.signIn(backend, "olena@example.com", "olena123");
        AppLauncher.start(backend, token);
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditProfileActivity.class)).setup().get();
        UserDataCell name = (UserDataCell) edit.findViewById(R.id.data_cell_username);
        // Waiting for the loaded name keeps the clear below from being overwritten when the
        // profile arrives.
        AppLauncher.waitFor(() -> "Олена Шевчук".contentEquals(name.getInput().getText()));
        name.getInput().setText("");
        edit.findViewById(R.id.button_save).performClick();
        // The toast is compared right after the click with no wait, so the refusal must be shown
        // within the click handling itself.
        assertEquals("Имя не может быть пустым", ShadowToast.getTextOfLatestToast());
        // A wait whose condition holds at once. It gives any work queued by the click a pass
        // before the server copy is read.
        AppLauncher.waitFor(() -> true);
        // Reads user 3's record from the stub. Its name must still be the one shown before the
        // edit.
        try (InputStream in = new URL(backend.baseUrl() + "1/user/3?access_token=" + token).openStream()) {
            assertEquals("Олена Шевчук", JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("user").get("name").getAsString());
        }
    }
}
