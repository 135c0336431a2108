// Stand-in for Google Play services (play-services-auth, not served): the called members only. Sign-in is
// answered locally for a fixed test account, whose id token the local stub backend accepts.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    private final String idToken;

    public GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
