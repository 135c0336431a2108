/*
 * Throws ApiException when a JSON response reports failure in either of two shapes: a status of
 * "error" in any letter case, carrying the numeric code and an optional message that defaults to
 * "", or an "error" key, reported with code 0 and the error joined to error_description by a
 * space. A null response, or one with neither shape, returns normally.
 */
package vc.k908.drabetro.data;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import drabetro.support.ApiException;

public class ApiErrors {

    public static void checkResponse(JsonObject resp) {
        if (resp != null) {
            JsonElement status = resp.get("status");
            if (status != null && !status.isJsonNull()) {
                if (status.getAsString().equalsIgnoreCase("error")) {
                    int code = resp.get("code").getAsInt();
                    String message = resp.has("message") ? resp.get("message").getAsString() : "";
                    throw new ApiException(code, message);
                }
            }
            if (resp.has("error")) {
                throw new ApiException(0, resp.get("error").getAsString() + " " + resp.get("error_description"));
            }
        }
    }
}
