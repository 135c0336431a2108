// Stand-in for the app's REST server, written for local runs and tests (not the product's server).
// Images: generated solid-colour PNGs for seed data, and size/colour/type sniffing of uploads.
package stubbackend;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

final class Images {

    /** An uploaded or generated file, served back under /files/. */
    static final class Blob {
        final String name;
        final String contentType;
        final byte[] data;
        final long ownerId;
        int width;
        int height;
        int r = 128;
        int g = 128;
        int b = 128;

        Blob(String name, String contentType, byte[] data, long ownerId) {
            this.name = name;
            this.contentType = contentType;
            this.data = data;
            this.ownerId = ownerId;
        }
    }

    private Images() {
    }

    static byte[] solidPng(int width, int height, int rgb) {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** "#rrggbb" or "rrggbb" to an int; grey when unreadable. */
    static int parseColor(String s) {
        if (s == null) {
            return 0x808080;
        }
        try {
            return Integer.parseInt(s.startsWith("#") ? s.substring(1) : s, 16) & 0xffffff;
        } catch (NumberFormatException e) {
            return 0x808080;
        }
    }

    /** Content type from the bytes themselves, falling back to the declared one. */
    static String sniff(byte[] d, String declared) {
        if (d.length >= 8 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') {
            return "image/png";
        }
        if (d.length >= 3 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8 && (d[2] & 0xff) == 0xff) {
            return "image/jpeg";
        }
        if (d.length >= 4 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F' && d[3] == '8') {
            return "image/gif";
        }
        if (d.length >= 12 && d[0] == 'R' && d[1] == 'I' && d[2] == 'F' && d[3] == 'F' && d[8] == 'W' && d[9] == 'E' && d[10] == 'B' && d[11] == 'P') {
            return "image/webp";
        }
        if (d.length >= 2 && d[0] == 'B' && d[1] == 'M') {
            return "image/bmp";
        }
        if (declared != null && !declared.isEmpty() && !declared.contains("*")) {
            int semi = declared.indexOf(';');
            return (semi >= 0 ? declared.substring(0, semi) : declared).trim();
        }
        return "image/jpeg";
    }

    static String extension(String contentType) {
        switch (contentType) {
            case "image/png":
                return ".png";
            case "image/gif":
                return ".gif";
            case "image/webp":
                return ".webp";
            case "image/bmp":
                return ".bmp";
            default:
                return ".jpg";
        }
    }

    /** Fills width, height and the average colour when the JDK can decode the image. */
    static void analyze(Blob blob) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(blob.data));
            if (img == null) {
                return;
            }
            blob.width = img.getWidth();
            blob.height = img.getHeight();
            long r = 0;
            long g = 0;
            long b = 0;
            long n = 0;
            int stepX = Math.max(1, blob.width / 16);
            int stepY = Math.max(1, blob.height / 16);
            for (int y = 0; y < blob.height; y += stepY) {
                for (int x = 0; x < blob.width; x += stepX) {
                    int rgb = img.getRGB(x, y);
                    r += (rgb >> 16) & 0xff;
                    g += (rgb >> 8) & 0xff;
                    b += rgb & 0xff;
                    n++;
                }
            }
            if (n > 0) {
                blob.r = (int) (r / n);
                blob.g = (int) (g / n);
                blob.b = (int) (b / n);
            }
        } catch (IOException | RuntimeException e) {
            // not decodable here: keep the defaults
        }
    }
}
