package drabetro.support;

import java.io.File;

import rx.g_2;

/**
 * Holds the buffer, file and record until subscription, then runs appendRecord with them.
 */
final class AppendErrorAction implements g_2.b_2 {
    private final ErrorBuffer owner;
    private final File file;
    private final ErrorBuffer.ErrorRecord record;

    private AppendErrorAction(ErrorBuffer owner, File file, ErrorBuffer.ErrorRecord record) {
        this.owner = owner;
        this.file = file;
        this.record = record;
    }

    public static g_2.b_2 create(ErrorBuffer owner, File file, ErrorBuffer.ErrorRecord record) {
        return new AppendErrorAction(owner, file, record);
    }

    @Override
    public void call(Object arg0) {
        // appendRecord reports completion or error on the cast argument.
        owner.appendRecord(file, record, (rx.ah) arg0);
    }
}
