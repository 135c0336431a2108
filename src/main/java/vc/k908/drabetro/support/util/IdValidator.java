package vc.k908.drabetro.support.util;

/**
 * Checks ids taken from links.
 */
public class IdValidator {
    /** True for a positive number that fits a long. */
    public static boolean isValidId(String id) {
        if (!NumberUtils.isNumeric(id)) return false;
        try {
            return Long.parseLong(id) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
