package drabetro.support;

import java.io.File;

import rx.g_2;

/**
 * Holds the buffer and the file chosen in flush() and runs flushFile on subscription.
 */
final class FlushFileAction implements g_2.b_2 {
    private final ErrorBuffer owner;
    private final File file;

    private FlushFileAction(ErrorBuffer owner, File file) {
        this.owner = owner;
        this.file = file;
    }

    public static g_2.b_2 create(ErrorBuffer owner, File file) {
        return new FlushFileAction(owner, file);
    }

    @Override
    public void call(Object arg0) {
        owner.flushFile(file, (rx.ah) arg0);
    }
}
