/*
 * Subclassing TypeToken captures the generic type, ArrayList of ErrorRecord, that
 * ErrorBufferSerializer hands to Gson.
 */
package drabetro.support;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ErrorBufferTypeToken extends TypeToken<ArrayList<ErrorBuffer.ErrorRecord>> {
    final ErrorBuffer.ErrorBufferSerializer serializer;

    ErrorBufferTypeToken(ErrorBuffer.ErrorBufferSerializer serializer) {
        super();
        this.serializer = serializer;
    }
}
