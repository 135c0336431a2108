/*
 * Checks what ApiInterceptor adds to outgoing requests by sending them to a JDK HttpServer on a
 * free loopback port. The server's handler stores the raw query and the client_id header of the
 * last request it got, then answers 200 with a small JSON body. A TokenStore over a separate
 * SharedPreferences file gives the interceptor its token, and each test sets or leaves the token
 * before get sends the request through OkHttp.
 */
package vc.k908.drabetro.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.SharedPreferences;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import vc.k908.drabetro.data.api.ApiInterceptor;
import vc.k908.drabetro.support.prefs.TokenStore;

/**
 * Sends requests through ApiInterceptor to a small HTTP server on 127.0.0.1 and reads what it got.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiInterceptorTest {
    /**
     * Created in setUp on port 0 and stopped in tearDown.
     */
    private HttpServer server;
    /**
     * Holds the raw query string the last request carried, or null when it had none.
     */
    private final AtomicReference<String> query = new AtomicReference<>();
    private final AtomicReference<String> clientId = new AtomicReference<>();
    private TokenStore token;
    private OkHttpClient client;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; get reads it back from getAddress.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", exchange -> {
            // getRawQuery gives null when the URL has no query, which the no-token test relies on.
            query.set(exchange.getRequestURI().getRawQuery());
            clientId.set(exchange.getRequestHeaders().getFirst("client_id"));
            byte[] body = "{\"status\":\"ok\"}".getBytes("UTF-8");
            // The byte length, not the string length, is sent as the fixed body length.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();

        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("test", 0);
        // Starts with no token until a test saves one, using its own preferences file named
        // "test".
        token = new TokenStore(prefs, "token", null);
        client = new OkHttpClient.Builder().addInterceptor(new ApiInterceptor(token)).build();
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    private void get(String path) throws Exception {
        HttpUrl url = HttpUrl.parse("http://127.0.0.1:" + server.getAddress().getPort() + "/api/" + path);
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // Anything but 200 fails the test here, before the recorded values are checked.
            assertEquals(200, response.code());
        }
    }

    @Test
    public void anUnversionedPathGetsTheTokenTheApiVersionAndTheClientId() throws Exception {
        token.save("abc");
        get("categories");
        // An unversioned path gets the token first and api_version=4 after it.
        assertEquals("access_token=abc&api_version=4", query.get());
        assertEquals("YOUR_CLIENT_ID", clientId.get());
    }

    @Test
    public void aVersionedPathGetsNoApiVersion() throws Exception {
        token.save("abc");
        get("1/used/list?offset=0");
        // A path starting with the version segment "1/" keeps its own query first, gets the token
        // appended, and no api_version.
        assertEquals("offset=0&access_token=abc", query.get());
    }

    @Test
    public void withoutATokenNoAccessTokenIsSent() throws Exception {
        get("1/city-suggests");
        // With no token saved nothing is added to the query, yet the client_id header is still
        // sent.
        assertNull(query.get());
        assertEquals("YOUR_CLIENT_ID", clientId.get());
    }
}
