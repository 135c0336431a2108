/*
 * Adapts ErrorBuffer.flushFile to an RxJava OnSubscribe. On subscription it passes the subscriber
 * and the file given to create to flushFile, which reports the delete status or an error.
 */
package drabetro.support;

import java.io.File;

import rx.Observable;

final class FlushFileAction implements Observable.OnSubscribe {
    private final ErrorBuffer owner;
    private final File file;

    private FlushFileAction(ErrorBuffer owner, File file) {
        this.owner = owner;
        this.file = file;
    }

    public static Observable.OnSubscribe create(ErrorBuffer owner, File file) {
        return new FlushFileAction(owner, file);
    }

    @Override
    public void call(Object arg0) {
        owner.flushFile(file, (rx.Subscriber) arg0);
    }
}
