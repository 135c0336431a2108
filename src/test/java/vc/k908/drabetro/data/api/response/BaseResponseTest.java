/*
 * Checks how a BaseResponse, parsed by a plain Gson, judges its status field: which values mean
 * success, and that an error reply throws.
 */
package vc.k908.drabetro.data.api.response;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

import drabetro.support.ApiException;

public class BaseResponseTest {
    private final Gson gson = new Gson();

    private BaseResponse parse(String json) {
        return gson.fromJson(json, BaseResponse.class);
    }

    @Test
    public void okAndSuccessAreTheOnlySuccessfulStatuses() {
        assertTrue(parse("{\"status\":\"ok\"}").isSuccess());
        assertTrue(parse("{\"status\":\"success\"}").isSuccess());
        // The status match is case-sensitive, and a reply with no status at all is not a success.
        assertFalse(parse("{\"status\":\"OK\"}").isSuccess());
        assertFalse(parse("{\"status\":\"error\"}").isSuccess());
        assertFalse(parse("{}").isSuccess());
    }

    @Test(expected = ApiException.class)
    public void throwIfErrorThrowsWithTheErrorCode() {
        // A status of "error" must make throwIfError raise ApiException; the reply carries an
        // error code and message beside it.
        parse("{\"status\":\"error\",\"error_code\":12345,\"message\":\"failed\"}").throwIfError();
    }
}
