/*
 * Checks how ErrorSubscriber treats HTTP 401 by handing it Retrofit HttpExceptions built around a
 * synthetic 401 response for a chosen URL. setUp writes a token and a last_event_id to the default
 * preferences, and each test reads them back after onError to see whether the session was kept or
 * cleared.
 */
package vc.k908.drabetro.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

/**
 * HTTP 401: on the password grant (/token) it is a wrong password and the session stays; on any
 * other request the token is no longer valid and the session is cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorSubscriberTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit writes synchronously, so the values are stored before a test calls onError.
        prefs.edit().putString("token", "abc").putLong("last_event_id", 7).commit();
    }

    /**
     * The raw response carries the request URL, so the subscriber can tell the /token call from
     * other calls; Response.error needs a raw response that is not successful, which code 401
     * gives.
     */
    private static HttpException unauthorized(String url) {
        okhttp3.Response raw = new okhttp3.Response.Builder()
                .request(new Request.Builder().url(url).build())
                .protocol(Protocol.HTTP_1_1).code(401).message("Unauthorized").build();
        return new HttpException(Response.error(
                ResponseBody.create(MediaType.parse("application/json"), "{\"status\":\"error\",\"code\":401}"), raw));
    }

    @Test
    public void a401OnTheTokenRequestKeepsTheSession() {
        // A 401 on /token leaves the stored token as it was.
        new ErrorSubscriber<Object>().onError(unauthorized("http://127.0.0.1/api/token"));
        assertEquals("abc", prefs.getString("token", null));
    }

    @Test
    public void a401ElsewhereClearsTheSession() {
        new ErrorSubscriber<Object>().onError(unauthorized("http://127.0.0.1/api/1/user/me?access_token=abc"));
        // last_event_id reads as its default 0, so it was removed along with the token.
        assertNull(prefs.getString("token", null));
        assertEquals(0, prefs.getLong("last_event_id", 0));
    }
}
