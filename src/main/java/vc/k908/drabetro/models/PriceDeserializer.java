/*
 * Turns a JSON price into a Price for Gson, with deserialize delegating to parsePrice.
 */
package vc.k908.drabetro.models;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import vc.k908.drabetro.support.util.DigitUtils;

public class PriceDeserializer implements JsonDeserializer<Price> {
    @Override
    public Price deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return parsePrice(json, typeOfT, context);
    }

    public Price parsePrice(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Missing or JSON-null prices become an amount of 0 rather than null.
        if (json == null || json instanceof JsonNull) {
            return Price.fromAmount(0);
        }
        // The element is read as a string, passed through DigitUtils.stripNonDigits, and that
        // result parsed as an int; a value beyond int range makes parseInt throw.
        return Price.fromAmount(Integer.parseInt(DigitUtils.stripNonDigits(json.getAsString())));
    }
}
