// Stand-in for the app's REST server, written for local runs and tests (not the product's server).
// Multipart: a small multipart/form-data parser, tolerant of the app's spliced part headers such as
// `form-data; name="file"; filename="picture.jpg" "` (a stray quote at the end).
package stubbackend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Multipart {

    static final class Part {
        final String name;
        final String filename;     // null for a plain field
        final String contentType;  // may be null
        final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }

        boolean isFile() {
            return filename != null;
        }

        /** The part as text; a JSON string literal ("abc") loses its quotes, JSON numbers stay as they are. */
        String text() {
            String s = new String(data, StandardCharsets.UTF_8).trim();
            if (s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"")) {
                s = s.substring(1, s.length() - 1);
            }
            return s;
        }
    }

    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name\\s*=\\s*\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern NAME_BARE = Pattern.compile("(?:^|;)\\s*name\\s*=\\s*([^;\"\\s]+)", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME = Pattern.compile(";\\s*filename\\s*=\\s*\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME_BARE = Pattern.compile(";\\s*filename\\s*=\\s*([^;\"\\s]+)", Pattern.CASE_INSENSITIVE);
    private static final Pattern BOUNDARY = Pattern.compile("boundary\\s*=\\s*(\"([^\"]+)\"|[^;\\s]+)", Pattern.CASE_INSENSITIVE);

    private Multipart() {
    }

    static String boundaryOf(String contentType) {
        if (contentType == null) {
            return null;
        }
        Matcher m = BOUNDARY.matcher(contentType);
        if (!m.find()) {
            return null;
        }
        return m.group(2) != null ? m.group(2) : m.group(1);
    }

    static List<Part> parse(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int afterDelimiter = pos + delimiter.length;
            // "--" right after the delimiter closes the body
            if (afterDelimiter + 1 < body.length && body[afterDelimiter] == '-' && body[afterDelimiter + 1] == '-') {
                break;
            }
            int headersStart = skipLineEnd(body, afterDelimiter);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int dataStart;
            if (headersEnd < 0) {
                headersEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
                if (headersEnd < 0) {
                    break;
                }
                dataStart = headersEnd + 2;
            } else {
                dataStart = headersEnd + 4;
            }
            int next = indexOf(body, delimiter, dataStart);
            if (next < 0) {
                next = body.length;
            }
            int dataEnd = next;
            // the line break before the next delimiter belongs to the framing
            if (dataEnd >= 2 && dataEnd - 2 >= dataStart && body[dataEnd - 2] == '\r' && body[dataEnd - 1] == '\n') {
                dataEnd -= 2;
            } else if (dataEnd >= 1 && dataEnd - 1 >= dataStart && body[dataEnd - 1] == '\n') {
                dataEnd -= 1;
            }
            Map<String, String> headers = parseHeaders(new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8));
            String disposition = headers.getOrDefault("content-disposition", "");
            String name = find(NAME, NAME_BARE, disposition);
            String filename = find(FILENAME, FILENAME_BARE, disposition);
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            parts.add(new Part(name == null ? "" : name, filename, headers.get("content-type"), data));
            pos = next < body.length ? next : -1;
        }
        return parts;
    }

    private static String find(Pattern quoted, Pattern bare, String header) {
        Matcher m = quoted.matcher(header);
        if (m.find()) {
            return m.group(1);
        }
        m = bare.matcher(header);
        return m.find() ? m.group(1) : null;
    }

    private static Map<String, String> parseHeaders(String block) {
        Map<String, String> headers = new LinkedHashMap<>();
        for (String line : block.split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
        }
        return headers;
    }

    private static int skipLineEnd(byte[] b, int i) {
        while (i < b.length && (b[i] == ' ' || b[i] == '\t')) {
            i++;
        }
        if (i < b.length && b[i] == '\r') {
            i++;
        }
        if (i < b.length && b[i] == '\n') {
            i++;
        }
        return i;
    }

    static int indexOf(byte[] haystack, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
