/*
 * Turns server error payloads into ApiException and holds PrefetchMessages, which stores a single
 * prefetched message. MessageRepository extends this class, so its handlers call checkError
 * unqualified. checkError does nothing for a null object or a payload with neither error marker.
 */
package vc.k908.drabetro.network.json;

import android.content.ContentValues;

import com.crashlytics.android.Crashlytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import rx.functions.Func1;

import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.provider.chatmessage.MessageColumns;
import drabetro.support.ApiException;
import drabetro.support.NotificationParser;
import vc.k908.drabetro.support.prefs.AppPrefs;

public class ResponseChecker {

    public static void checkError(JsonObject object) {
        if (object != null) {
            JsonElement status = object.get("status");
            // The status check comes first, so an object with status "error" and an error key
            // throws the code form. The status match ignores case, so "ERROR" also throws. A
            // missing code field throws a NullPointerException instead.
            if (status != null && !status.isJsonNull() && status.getAsString().equalsIgnoreCase("error")) {
                int code = object.get("code").getAsInt();
                throw new ApiException(code);
            }
            if (object.has("error")) {
                // error_description is appended through JsonElement.toString, so a string keeps
                // its JSON quotes and a missing field prints null. For example, error "bad" with
                // description "x" gives the message bad "x".
                throw new ApiException(0, object.get("error").getAsString() + " " + object.get("error_description"));
            }
        }
    }

    /**
     * Map step for loadMessage that stores the one fetched message only if the current user sent
     * it. It emits null either way.
     */
    public static class PrefetchMessages implements Func1 {

        private long threadId;
        private long messageId;

        public PrefetchMessages(long threadId, long messageId) {
            this.threadId = threadId;
            this.messageId = messageId;
        }

        @Override
        public Void call(Object response) {
            JsonObject data = (JsonObject) response;
            JsonArray messages = data.getAsJsonArray("messages");

            ArrayList<ContentValues> contentValues = new ArrayList<>();

            // Exactly one message is expected. Zero or several messages skip storage and report a
            // non-fatal to Crashlytics with the thread and message ids as context.
            if(messages.size()==1) {
                JsonObject m = messages.get(0).getAsJsonObject();

                // This if guards only the addContentValues line. A message from another user
                // leaves contentValues empty, so the insert below is skipped.
                if(m.get("user_id").getAsLong()== AppPrefs.getMyId())
                NotificationParser.addContentValues(m, contentValues);

                if (contentValues.size() > 0) {
                    DrabetroApp.getAppContext().getContentResolver()
                            .bulkInsert(MessageColumns.contentUri,
                                    contentValues.toArray(
                                            new ContentValues[contentValues.size()]));
                }
            }else{
                Crashlytics.setString("action", "prefetchMessage");
                Crashlytics.setLong("threadId", threadId);
                Crashlytics.setLong("prefetchMessageId", messageId);
                Crashlytics.logException(new Exception("no messages"));
            }

            return null;
        }
    }
}
