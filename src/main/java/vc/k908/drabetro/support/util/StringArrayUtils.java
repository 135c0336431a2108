package vc.k908.drabetro.support.util;

public class StringArrayUtils {
    /** Parses each trimmed string as an Integer, for example {"3", " 7"} gives [3, 7]. */
    public static Integer[] toIntegerArray(String[] values) {
        Integer[] res = new Integer[values.length];
        for (int i = 0; i < values.length; i++) {
            res[i] = Integer.valueOf(values[i].trim());
        }
        return res;
    }
}
