/*
 * Stores failed-request records as a JSON list in a file in the app cache directory and later
 * replays them to analytics. report appends one record on an io thread through AppendErrorAction,
 * which calls back into appendRecord. When the file exists, flush runs flushFile through
 * FlushFileAction, which sends every stored record and then deletes the file. appendRecord and
 * flushFile are synchronized on the buffer, so an append and a flush on the same instance never
 * interleave. Each append rewrites the whole list.
 */
package drabetro.support;

import android.app.Application;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit2.Response;

import rx.Observable;

import vc.k908.drabetro.data.api.response.BaseResponse;
import vc.k908.drabetro.network.ErrorSubscriber;

public class ErrorBuffer {

    private File cacheDir;
    private ErrorBufferSerializer serializer;
    private DefaultSerializerConfig store;

    public ErrorBuffer(Application context, DefaultSerializerConfig store,
                       ErrorBufferSerializer serializer) {
        this.store = store;
        this.serializer = serializer;
        cacheDir = context.getCacheDir();
    }

    public void report(final ErrorRecord record) {
        // The file path is fixed at the moment report is called; the result is delivered on the
        // main thread to an ErrorSubscriber.
        Observable.create(AppendErrorAction.create(this, getBufferFile(), record))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorSubscriber());
    }

    final synchronized void appendRecord(File bufferFile, ErrorRecord record, rx.Subscriber subscriber) {
        try {
            // Read-modify-write: a missing file starts an empty list, otherwise the stored list is
            // loaded, extended and written back whole.
            ArrayList<ErrorRecord> history = bufferFile.exists()
                    ? serializer.fromJson(store.read(bufferFile)) : new ArrayList<>();
            history.add(record);
            store.write(bufferFile, serializer.toJson(history));
            // A null item followed by completion signals success; only FileNotFoundException is
            // routed to onError.
            subscriber.onNext((Object) null);
            subscriber.onCompleted();
        } catch (FileNotFoundException e) {
            subscriber.onError(e);
        }
    }

    public void flush() {
        File bufferFile = getBufferFile();
        // No file means nothing is buffered, so no work is scheduled.
        if (bufferFile.exists()) {
            Observable.create(FlushFileAction.create(this, bufferFile))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .subscribe(new FlushErrorSubscriber(this));
        }
    }

    final synchronized void flushFile(File bufferFile, rx.Subscriber subscriber) {
        try {
            ArrayList<ErrorRecord> history = serializer.fromJson(store.read(bufferFile));
            int count = history.size();
            for (int i = 0; i < count; i++) {
                ErrorRecord record = history.get(i);
                Analytics.sendErrorEvent(record.method, record.url + " -> " + record.responseBody);
            }
            // The subscriber receives whether the delete succeeded; the logged count is the number
            // of records sent.
            boolean status = bufferFile.delete();
            Answers.getInstance().logCustom(new CustomEvent("Error analytics successful flush")
                    .putCustomAttribute("Error count", String.valueOf((count)))
                    .putCustomAttribute("File deleted", String.valueOf(status)));
            subscriber.onNext(status);
            subscriber.onCompleted();
        } catch (FileNotFoundException e) {
            subscriber.onError(e);
        }
    }

    private File getBufferFile() {
        String path = cacheDir.getPath() + File.separator + "error_buffer";
        return new File(path);
    }

    /**
     * One failed request. Only the four annotated fields are written to the buffer file; Gson
     * skips the transient fields, so they hold default values after being read back.
     */
    public static class ErrorRecord {
        @SerializedName("method")
        public String method;
        @SerializedName("url")
        public String url;
        @SerializedName("response")
        public String responseBody;
        @SerializedName(value = "error_code")
        public int errorCode;

        public transient int errorCount;
        public transient BaseResponse apiError;

        public ErrorRecord(String method, String url, String responseBody, int errorCode,
                           BaseResponse apiError) {
            this.method = method;
            this.url = url;
            this.responseBody = responseBody;
            this.errorCode = errorCode;
            // errorCount takes the API error's code, or 0 when there is no API error.
            this.errorCount = apiError != null ? apiError.getCode() : 0;
            this.apiError = apiError;
        }

        public static ErrorRecord fromResponse(Response<?> response, Gson gson) throws IOException {
            final String fullUrl = response.raw().networkResponse().request().url().toString();
            // Drops the query string, so "path?x=1" becomes "path"; with no '?' the index is -1
            // and the whole URL is kept.
            int questIndex = fullUrl.indexOf('?');
            final String url = fullUrl.substring(0, questIndex > 0 ? questIndex : fullUrl.length());
            String responseBody = "";
            BaseResponse apiError;
            // An error body is read as text and parsed as BaseResponse; otherwise a successful
            // body is used only if it already is one.
            if (response.errorBody() != null) {
                responseBody = response.errorBody().string();
                apiError = gson.fromJson(responseBody, BaseResponse.class);
            } else {
                apiError = response.body() != null && (response.body() instanceof BaseResponse)
                        ? (BaseResponse) response.body() : null;
            }

            return new ErrorRecord(url, fullUrl, responseBody, response.code(), apiError);
        }
    }

    public static class ErrorBufferSerializer {
        private Gson gson;
        private Type type;

        public ErrorBufferSerializer(Gson gson) {
            this.gson = gson;
            // The generic list type comes from a TypeToken subclass, so Gson builds ErrorRecord
            // elements rather than maps.
            type = new ErrorBufferTypeToken(this).getType();
        }

        public ArrayList<ErrorRecord> fromJson(Reader reader) {
            return gson.fromJson(reader, type);
        }

        public String toJson(ArrayList<ErrorRecord> record) {
            return gson.toJson(record, type);
        }
    }
}
