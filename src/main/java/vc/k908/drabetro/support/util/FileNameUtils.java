package vc.k908.drabetro.support.util;

public class FileNameUtils {

    /**
     * "a/b.txt" gives "txt", no extension gives "", and null gives null.
     */
    public static String getExtension(String filename) {
        if (filename == null) {
            return null;
        } else {
            int index = extensionIndex(filename);
            return index == -1 ? "" : filename.substring(index + 1);
        }
    }

    public static int extensionIndex(String file) {
        if (file == null)
            return -1;
        int index = file.lastIndexOf('.');
        // a dot before the last path separator belongs to a directory, not the file
        return lastSeparatorIndex(file) <= index ? index : -1;
    }

    public static int lastSeparatorIndex(String file) {
        if (file == null)
            return -1;
        // Handles both '/' and '\\'. Returns -1 when neither appears.
        return Math.max(file.lastIndexOf('/'), file.lastIndexOf('\\'));
    }

}
