// Stand-in for Google Play services (play-services-auth, not served): the called members only. Sign-in is
// answered locally for a fixed test account, whose id token the local stub backend accepts.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInOptions {
    GoogleSignInOptions() {
    }

    public static final class Builder {
        public Builder() {
        }

        public Builder requestEmail() {
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
