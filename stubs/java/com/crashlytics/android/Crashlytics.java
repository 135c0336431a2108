// Stand-in for the Fabric Crashlytics SDK (not on Maven Central): the called members only, all no-ops.
package com.crashlytics.android;

public class Crashlytics {
    public static void logException(Throwable throwable) {
    }

    public static void setString(String key, String value) {
    }

    public static void setLong(String key, long value) {
    }

    public static void setUserIdentifier(String identifier) {
    }
}
