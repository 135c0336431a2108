package vc.k908.drabetro;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import javax.inject.Inject;

import vc.k908.drabetro.support.prefs.LongPref;
import vc.k908.drabetro.support.prefs.TokenStore;

/**
 * Answers an ordered broadcast ACTION_REQUEST_ACCESS_TOKEN with the stored access token and event
 * cursor in the result extras. The manifest guards it with a signature permission.
 */
public class AccessTokenRequestReceiver extends BroadcastReceiver {
    public static final String ACTION_REQUEST_ACCESS_TOKEN = "vc.k908.drabetro.action.REQUEST_ACCESS_TOKEN";

    @Inject
    TokenStore token;

    @Inject
    LongPref lastEventId;

    @Override
    public void onReceive(Context context, Intent intent) {
        DrabetroApp.getInstance(context).getAppComponent().injectRequestReceiver(this);
        String accessToken = token.getToken();
        if (TextUtils.isEmpty(accessToken)) {
            setResultCode(Activity.RESULT_CANCELED);
            return;
        }
        Bundle extras = new Bundle();
        extras.putString("access_token", accessToken);
        extras.putLong("last_event_id", lastEventId.getValue());
        setResultCode(Activity.RESULT_OK);
        setResultExtras(extras);
    }
}
