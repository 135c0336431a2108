/*
 * Removes every non-digit character, so "+1 (555) 01" becomes "155501".
 */
package vc.k908.drabetro.support.util;

public class DigitUtils {

    public static String stripNonDigits(String s) {
        return s.replaceAll("[^\\d]", "");
    }

}
