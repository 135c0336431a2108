/*
 * Accepts exactly four dot-separated groups of one to three digits, each at most 255.
 */
package vc.k908.drabetro.support.ip;

/**
 * Checks a dotted IPv4 address, for example "192.168.0.1".
 */
public class IpAddressValidator {

    public boolean isValid(String address) {
        if (address == null) return false;
        // The -1 limit keeps trailing empty groups, so "1.2.3.4." splits into five parts and
        // fails.
        String[] parts = address.split("\\.", -1);
        if (parts.length != 4) return false;
        for (String part : parts) {
            if (part.isEmpty() || part.length() > 3) return false;
            for (int i = 0; i < part.length(); i++) {
                if (!Character.isDigit(part.charAt(i))) return false;
            }
            if (Integer.parseInt(part) > 255) return false;
        }
        return true;
    }
}
