package vc.k908.drabetro.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import org.junit.Test;

public class JsonAdaptersTest {

    static class Flags {
        Boolean value;
    }

    private final Gson gson = new GsonBuilder().registerTypeAdapter(Boolean.class, new BooleanJsonAdapter()).create();

    private Boolean read(String json) {
        return gson.fromJson("{\"value\":" + json + "}", Flags.class).value;
    }

    @Test
    public void booleansArriveAsBooleansNumbersOrStrings() {
        assertEquals(true, read("true"));
        assertEquals(true, read("1"));
        assertEquals(true, read("7"));
        assertEquals(false, read("0"));
        assertEquals(true, read("\"1\""));
        assertEquals(true, read("\"TRUE\""));
        assertEquals(false, read("\"0\""));
        assertNull(read("null"));
    }

    @Test(expected = JsonSyntaxException.class)
    public void aBooleanCannotBeAnObject() {
        read("{}");
    }

    @Test
    public void booleansAreWrittenBackAsJsonBooleans() {
        Flags flags = new Flags();
        flags.value = true;
        assertEquals("{\"value\":true}", gson.toJson(flags));
    }
}
