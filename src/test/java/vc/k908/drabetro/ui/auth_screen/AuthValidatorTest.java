/*
 * Checks the sign-in validator against the app's real string resources. Each call returns an error
 * message for a bad input or null for a good one, so every expected value is read from the same
 * resources.
 */
package vc.k908.drabetro.ui.auth_screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vc.k908.drabetro.R;

/** The sign-in form's rules: an e-mail must be given and well-formed, a password at least 4 characters. */
@RunWith(RobolectricTestRunner.class)
public class AuthValidatorTest {

    private final Resources resources = RuntimeEnvironment.getApplication().getResources();
    private final AuthModule module = new AuthModule();
    /**
     * The validator is built through the module's own provider methods. The test therefore checks
     * the composite of the IP-address and simple validators that the module hands out, not a
     * hand-made one.
     */
    private final AuthValidator validator = new AuthValidator(resources,
            module.provideCompositeValidator(module.provideIpAddressValidator(), module.provideSimpleValidator()));

    @Test
    public void emailMustBeGivenAndWellFormed() {
        assertEquals(resources.getString(R.string.lack_of_email), validator.validateEmail(""));
        assertEquals(resources.getString(R.string.invalid_email), validator.validateEmail("anna@"));
        assertEquals(resources.getString(R.string.invalid_email), validator.validateEmail("anna.example.com"));
        // A host with no dot still fails the composite check, even though it has an @ and a name
        // on each side.
        assertEquals(resources.getString(R.string.invalid_email), validator.validateEmail("anna@example"));
        assertNull(validator.validateEmail("anna@example.com"));
    }

    @Test
    public void passwordNeedsFourCharacters() {
        assertEquals(resources.getString(R.string.lack_of_password), validator.validatePassword(""));
        // The short-password message is formatted with the minimum of 4. Three characters get that
        // message and four pass.
        assertEquals(resources.getString(R.string.short_password, 4), validator.validatePassword("abc"));
        assertNull(validator.validatePassword("abcd"));
    }
}
