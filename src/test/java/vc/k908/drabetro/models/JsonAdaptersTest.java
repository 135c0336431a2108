/*
 * Checks three Gson adapters registered on one Gson instance: a Boolean adapter that reads
 * booleans, numbers and strings, a price deserializer that keeps only digits, and a gender
 * deserializer that maps codes to enum values. The small holder classes Flags and Item give each
 * adapter a field to fill, and two tests call the parse methods directly with JsonNull to check
 * the null branches.
 */
package vc.k908.drabetro.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;

import org.junit.Test;

public class JsonAdaptersTest {

    static class Flags {
        Boolean value;
    }

    static class Item {
        Price price;
        Gender sex;
    }

    private final Gson gson = new GsonBuilder().registerTypeAdapter(Boolean.class, new BooleanJsonAdapter())
            .registerTypeAdapter(Price.class, new PriceDeserializer())
            .registerTypeAdapter(Gender.class, new GenderDeserializer()).create();

    /**
     * Wraps a raw JSON value as the value field, so each call tests a single token; read("7")
     * parses {"value":7}.
     */
    private Boolean read(String json) {
        return gson.fromJson("{\"value\":" + json + "}", Flags.class).value;
    }

    @Test
    public void booleansArriveAsBooleansNumbersOrStrings() {
        assertEquals(true, read("true"));
        assertEquals(true, read("1"));
        // Any nonzero number is true, not only 1.
        assertEquals(true, read("7"));
        assertEquals(false, read("0"));
        // Strings are read too, without regard to case: "TRUE" is true.
        assertEquals(true, read("\"1\""));
        assertEquals(true, read("\"TRUE\""));
        assertEquals(false, read("\"0\""));
        assertNull(read("null"));
    }

    @Test(expected = JsonSyntaxException.class)
    public void aBooleanCannotBeAnObject() {
        // An object is not a boolean, so Gson throws JsonSyntaxException.
        read("{}");
    }

    @Test
    public void booleansAreWrittenBackAsJsonBooleans() {
        Flags flags = new Flags();
        flags.value = true;
        // Writing gives a JSON boolean, not the number or string forms that reading accepts.
        assertEquals("{\"value\":true}", gson.toJson(flags));
    }

    @Test
    public void pricesKeepOnlyTheirDigits() {
        // Only the digits of the string count: "1 200 грн" keeps 1, 2, 0 and 0, giving 1200; a
        // plain number is used as it is.
        assertEquals(1200, gson.fromJson("{\"price\":\"1 200 грн\"}", Item.class).price.amount);
        assertEquals(350, gson.fromJson("{\"price\":350}", Item.class).price.amount);
    }

    @Test
    public void aNullPriceIsZero() {
        // parsePrice is called directly with JsonNull and a null context, and gives a Price with
        // amount 0, not null.
        assertEquals(0, new PriceDeserializer().parsePrice(JsonNull.INSTANCE, Price.class, null).amount);
    }

    @Test
    public void genderCodesMapToGirlBoyAll() {
        assertEquals(Gender.GIRL, gson.fromJson("{\"sex\":0}", Item.class).sex);
        assertEquals(Gender.BOY, gson.fromJson("{\"sex\":1}", Item.class).sex);
        assertEquals(Gender.ALL, gson.fromJson("{\"sex\":2}", Item.class).sex);
    }

    @Test
    public void aMissingOrUnknownGenderIsAll() {
        assertEquals(Gender.ALL, new GenderDeserializer().parseGender(JsonNull.INSTANCE, Gender.class, null));
        // A code outside 0 to 2 falls back to ALL, as a JSON null does.
        assertEquals(Gender.ALL, gson.fromJson("{\"sex\":7}", Item.class).sex);
    }
}
