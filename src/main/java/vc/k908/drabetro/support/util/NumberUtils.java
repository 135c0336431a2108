package vc.k908.drabetro.support.util;

public class NumberUtils {
    /** True when the string is not empty and holds only digits. */
    public static boolean isNumeric(String s) {
        if (s == null || s.isEmpty()) return false;
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) return false;
        }
        return true;
    }
}
