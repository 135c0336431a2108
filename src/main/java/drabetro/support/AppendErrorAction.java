/*
 * Adapts ErrorBuffer.appendRecord to an RxJava OnSubscribe. It keeps the buffer, file and record
 * passed to create, and on subscription hands the subscriber to appendRecord, which writes the
 * record and then signals success or failure.
 */
package drabetro.support;

import java.io.File;

import rx.Observable;

final class AppendErrorAction implements Observable.OnSubscribe {
    private final ErrorBuffer owner;
    private final File file;
    private final ErrorBuffer.ErrorRecord record;

    private AppendErrorAction(ErrorBuffer owner, File file, ErrorBuffer.ErrorRecord record) {
        this.owner = owner;
        this.file = file;
        this.record = record;
    }

    public static Observable.OnSubscribe create(ErrorBuffer owner, File file, ErrorBuffer.ErrorRecord record) {
        return new AppendErrorAction(owner, file, record);
    }

    @Override
    public void call(Object arg0) {
        owner.appendRecord(file, record, (rx.Subscriber) arg0);
    }
}
