/*
 * Turns a JSON gender code into a Gender value for Gson, falling back to ALL for null input and
 * for codes it does not know. deserialize only delegates to parseGender.
 */
package vc.k908.drabetro.models;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;


public class GenderDeserializer implements JsonDeserializer<Gender> {
    @Override
    public Gender deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return parseGender(json, typeOfT, context);
    }

    public Gender parseGender(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Gender gender;
        if (json == null || json instanceof JsonNull) {
            gender = Gender.ALL;
        } else {
            // A value that is not a number, such as "x", makes getAsInt throw instead of falling
            // back to ALL.
            int genderCode = json.getAsInt();
            switch (genderCode) {
                case 0:
                    gender = Gender.GIRL;
                    break;
                case 1:
                    gender = Gender.BOY;
                    break;
                case 2:
                    gender = Gender.ALL;
                    break;
                default:
                    // Unknown codes, for example 5, are logged through Timber and still mapped to
                    // ALL so parsing goes on.
                    timber.log.Timber.e(new IllegalStateException("Unknown gender " + json), "");
                    gender = Gender.ALL;
            }
        }
        return gender;
    }
}
