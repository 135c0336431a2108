// Stand-in for Google Play services (play-services-auth, not served): the called members only. Sign-in is
// answered locally for a fixed test account, whose id token the local stub backend accepts.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    private final String email;
    private final String idToken;

    public GoogleSignInAccount(String email, String idToken) {
        this.email = email;
        this.idToken = idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getIdToken() {
        return idToken;
    }
}
