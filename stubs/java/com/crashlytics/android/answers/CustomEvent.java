// Stand-in for the Fabric Answers SDK (not on Maven Central): the called members only.
package com.crashlytics.android.answers;

public class CustomEvent extends AnswersEvent<CustomEvent> {
    public CustomEvent(String eventName) {
    }
}
