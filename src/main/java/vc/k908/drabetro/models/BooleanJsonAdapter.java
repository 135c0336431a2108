/*
 * Converts between JSON and Boolean for Gson, reading loosely typed values and writing plain
 * booleans or null. The TypeAdapter methods write and read only delegate to writeBoolean and
 * readBoolean, which hold the logic and can also be called directly with an existing writer or
 * reader.
 */
package vc.k908.drabetro.models;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class BooleanJsonAdapter extends TypeAdapter<Boolean> {

    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        writeBoolean(out, value);
    }

    @Override
    public Boolean read(JsonReader in) throws IOException {
        return readBoolean(in);
    }

    public void writeBoolean(JsonWriter writer, Boolean value) throws IOException {
        // A null Boolean becomes a JSON null rather than false, so absent values round-trip as
        // null.
        if (value == null) {
            writer.nullValue();
        } else {
            writer.value(value);
        }
    }

    // Accepts JSON booleans, numbers (non-zero is true) and strings ("true" or "1" are true).
    public Boolean readBoolean(JsonReader reader) throws IOException {
        Boolean result = null;
        // Peeking first lets the switch choose the matching next call without consuming the token.
        final JsonToken token = reader.peek();
        switch (token) {
            case BOOLEAN: {
                result = reader.nextBoolean();
                break;
            }
            case STRING: {
                String value = reader.nextString();
                // parseBoolean ignores case, so "TRUE" gives true, while "yes" or "2" give false.
                if (Boolean.parseBoolean(value) || value.equals("1")) {
                    result = true;
                } else {
                    result = false;
                }
                break;
            }
            case NUMBER: {
                // A number that is not an exact int, such as 1.5, makes nextInt throw instead of
                // returning a result.
                if (reader.nextInt() == 0) {
                    result = false;
                } else {
                    result = true;
                }
                break;
            }
            case NULL: {
                // The null still has to be consumed so the reader moves past it.
                reader.nextNull();
                result = null;
                break;
            }
            // Arrays, objects and any other token type end in this exception.
            default:
                throw new IllegalStateException(
                        "Expected BOOLEAN or NUMBER but was " + token);
        }
        return result;
    }
}
