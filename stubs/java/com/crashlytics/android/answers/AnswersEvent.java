// Stand-in for the Fabric Answers SDK (not on Maven Central): base of the event builders, attributes are dropped.
package com.crashlytics.android.answers;

public abstract class AnswersEvent<T extends AnswersEvent> {
    @SuppressWarnings("unchecked")
    public T putCustomAttribute(String key, String value) {
        return (T) this;
    }
}
