// Stand-in for Google Play services (play-services-auth, not served): the called members only. Sign-in is
// answered locally for a fixed test account, whose id token the local stub backend accepts.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public interface GoogleSignInApi {
    Intent getSignInIntent(GoogleApiClient client);

    GoogleSignInResult getSignInResultFromIntent(Intent data);
}
