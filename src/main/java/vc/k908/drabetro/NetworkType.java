/*
 * Connection kinds; isConnected is true for every constant except NO_CONNECTION, UNKNOWN included.
 */
package vc.k908.drabetro;

public enum NetworkType {
    WI_FI,
    MOBILE,
    UNKNOWN,
    NO_CONNECTION;

    public boolean isConnected() {
        return this != NO_CONNECTION;
    }
}
