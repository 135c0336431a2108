// Stand-in for the Fabric Answers SDK (not on Maven Central): the called members only.
package com.crashlytics.android.answers;

public class ShareEvent extends AnswersEvent<ShareEvent> {
    public ShareEvent putMethod(String method) {
        return this;
    }

    public ShareEvent putContentType(String contentType) {
        return this;
    }

    public ShareEvent putContentId(String contentId) {
        return this;
    }

    public ShareEvent putContentName(String contentName) {
        return this;
    }
}
