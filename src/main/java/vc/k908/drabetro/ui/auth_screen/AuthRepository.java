/*
 * Talks to the auth API. Password reset returns the checked server response. Login exchanges
 * credentials for a token, stores the token and the last event id in preferences, then emits true.
 */
package vc.k908.drabetro.ui.auth_screen;

import android.util.Base64;

import com.google.gson.JsonObject;

import rx.Observable;

import vc.k908.drabetro.data.ApiErrors;
import vc.k908.drabetro.data.api.service.AuthApi;
import vc.k908.drabetro.data.prefs.PrefsStore;
import vc.k908.drabetro.support.prefs.AppPrefs;

public class AuthRepository extends ApiErrors {

  private AuthApi apiService;
  private PrefsStore preferences;

  public AuthRepository(AuthApi service) {
    apiService = service;
    preferences = PrefsStore.getInstance();
  }

  public Observable<JsonObject> resetPassword(String email) {
    return apiService.resetPassword(email)
        .map(ValidateFunc.getInstance());
  }

  static JsonObject validate(JsonObject p1) {
    // checkResponse from ApiErrors runs before the response is passed on, so an exception it
    // throws inside map ends the stream with an error.
    AuthRepository.checkResponse(p1);
    return p1;
  }

  public Observable<Boolean> login(String login, String password) {
    String app = "CLIENT_ID:CLIENT_SECRET";
    // Builds a Basic auth header from the fixed client string, Base64-encoded with URL_SAFE and
    // NO_WRAP; NO_WRAP keeps newlines out of the header value.
    String header = "Basic " + Base64.encodeToString(app.getBytes(),
        Base64.URL_SAFE | Base64.NO_WRAP);

    return apiService.login(header, "password", login, password)
        .map(SaveSessionFunc.create(this));
  }

  final Boolean saveSession(JsonObject result) {
    AuthRepository.checkResponse(result);

    String accessToken = result.get("access_token").getAsString();
    // Both keys must be present: a missing access_token or last_event_id makes get return null and
    // this line throw, which fails the login stream.
    long lastEvent = Long.valueOf(result.get("last_event_id").getAsLong());

    AppPrefs.setLastEventId(lastEvent);
    preferences.setToken(accessToken);

    return true;
  }
}
