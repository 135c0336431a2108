// Stand-in for Google Play services (play-services-auth, not served): the called members only. Sign-in is
// answered locally for a fixed test account, whose id token the local stub backend accepts.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.LocalSignInApi;
import com.google.android.gms.common.api.Api;

public final class Auth {
    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>("Auth.GOOGLE_SIGN_IN_API");

    public static final GoogleSignInApi GoogleSignInApi = new LocalSignInApi();

    private Auth() {
    }
}
