// Stand-in for the Fabric Answers SDK (not on Maven Central): the called members only, all no-ops.
package com.crashlytics.android.answers;

public class Answers {
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logLogin(LoginEvent event) {
    }

    public void logCustom(CustomEvent event) {
    }

    public void logShare(ShareEvent event) {
    }

    public void logContentView(ContentViewEvent event) {
    }
}
