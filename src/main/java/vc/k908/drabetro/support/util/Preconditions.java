/*
 * Null check that throws NullPointerException with the caller's message and otherwise returns the
 * argument unchanged, so it can wrap an assignment.
 */
package vc.k908.drabetro.support.util;

public final class Preconditions {

    public static <T> T requireNonNull(T object, String message) {
        if (object == null)
            throw new NullPointerException(message);
        return object;
    }

}
