/*
 * Checks the two body checks, DrabetroApiService.checkForError and ResponseChecker.checkError, on
 * replies that report an error. Both must throw ApiException, and fail() catches any reply that
 * passes without one.
 */
package vc.k908.drabetro.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import drabetro.support.ApiException;
import vc.k908.drabetro.R;
import vc.k908.drabetro.network.json.ResponseChecker;

/**
 * The body checks: status "error" throws an ApiException for the reply's code, whose message is
 * the text for that code.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseChecksTest {

    /**
     * Parses test text into a JsonObject; the text must be a JSON object or getAsJsonObject
     * throws.
     */
    private static JsonObject json(String text) {
        return new JsonParser().parse(text).getAsJsonObject();
    }

    @Test
    public void anErrorStatusThrowsWithTheCodesText() {
        // The expected text is the app's error_empty_message string, read from resources under
        // Robolectric.
        String expected = RuntimeEnvironment.getApplication().getString(R.string.error_empty_message);
        try {
            // The reply's own empty message is not used: the exception text comes from code 10005.
            DrabetroApiService.checkForError(json("{\"status\":\"error\",\"code\":10005,\"message\":\"\"}"));
            fail();
        } catch (ApiException e) {
            assertEquals(expected, e.getMessage());
        }
        try {
            // The status is matched without regard to case, and a reply with no message key gives
            // the same text.
            ResponseChecker.checkError(json("{\"status\":\"ERROR\",\"code\":10005}"));
            fail();
        } catch (ApiException e) {
            assertEquals(expected, e.getMessage());
        }
    }

    @Test
    public void anErrorKeyThrowsToo() {
        try {
            ResponseChecker.checkError(json("{\"error\":\"invalid_grant\",\"error_description\":\"bad\"}"));
            fail();
        } catch (ApiException e) {
            // An error key with no status and no code also throws, with an empty message rather
            // than error_description.
            assertEquals("", e.getMessage());
        }
    }
}
