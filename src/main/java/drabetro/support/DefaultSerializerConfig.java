package drabetro.support;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.PrintWriter;
import java.io.Reader;

/**
 * Reads and writes the error buffer file as plain text.
 */
public class DefaultSerializerConfig {

    public Reader read(File file) throws FileNotFoundException {
        return new FileReader(file);
    }

    /**
     * Replaces the file's content with text.
     */
    public void write(File file, String text) throws FileNotFoundException {
        PrintWriter writer = new PrintWriter(file);
        try {
            writer.print(text);
        } finally {
            writer.close();
        }
    }
}
