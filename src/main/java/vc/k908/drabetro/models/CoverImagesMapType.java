/*
 * Subclassing TypeToken captures the SortedMap<String, String> type argument, so getType yields
 * the full parameterized type Gson needs.
 */
package vc.k908.drabetro.models;

import com.google.gson.reflect.TypeToken;

import java.util.SortedMap;

class CoverImagesMapType extends TypeToken<SortedMap<String, String>> {
    final UsedCoverImagesDeserializer deserializer;

    CoverImagesMapType(UsedCoverImagesDeserializer deserializer) {
        this.deserializer = deserializer;
    }
}
