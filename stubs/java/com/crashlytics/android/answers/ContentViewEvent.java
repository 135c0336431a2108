// Stand-in for the Fabric Answers SDK (not on Maven Central): the called members only.
package com.crashlytics.android.answers;

public class ContentViewEvent extends AnswersEvent<ContentViewEvent> {
    public ContentViewEvent putContentName(String contentName) {
        return this;
    }
}
