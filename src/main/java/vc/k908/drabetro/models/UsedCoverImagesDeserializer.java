/*
 * Builds UsedCoverImages from a JSON object of image URLs for Gson: the object is read into a
 * key-sorted map through CoverImagesMapType, the "preview" entry is dropped, and the remaining
 * URLs come back in key order. deserialize only delegates to parseCoverImages.
 */
package vc.k908.drabetro.models;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.SortedMap;

public class UsedCoverImagesDeserializer implements JsonDeserializer<UsedCoverImages> {
    @Override
    public UsedCoverImages deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return parseCoverImages(json, typeOfT, context);
    }

    public UsedCoverImages parseCoverImages(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        final SortedMap<String, String> imagesMap = context.deserialize(json, new CoverImagesMapType(this).getType());
        imagesMap.remove("preview");
        // Keys sort as strings, so {"2":"b","10":"c","preview":"p"} gives [c, b], because "10"
        // sorts before "2".
        String[] allImages = imagesMap.values().toArray(new String[imagesMap.size()]);
        return new UsedCoverImages(allImages);
    }
}
