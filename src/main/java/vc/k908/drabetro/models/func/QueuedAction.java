/*
 * Base for actions that are kept as database rows and run later. databaseId ties an instance to
 * its row and status holds its state. Each subclass supplies a type id and the call made in
 * execute.
 */
package vc.k908.drabetro.models.func;

import android.content.ContentProviderOperation;
import android.net.Uri;
import android.provider.BaseColumns;

import com.google.android.gms.common.annotation.KeepName;

import vc.k908.drabetro.provider.func.FuncColumns;

public abstract class QueuedAction {

    @KeepName
    private long databaseId;

    @KeepName
    private int status;

    public long getDatabaseId() {
        return databaseId;
    }

    public void setDatabaseId(long databaseId) {
        this.databaseId = databaseId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * @return unique func id
     */
    public abstract int getTypeId();

    /**
     * performs api call and updates corresponding db record if needed
     */
    public abstract void execute();


    public void logEmptyAction() {
        timber.log.Timber.d("EmptyFunc");
    }

    /**
     * Builds an update without applying it: the "status" column is set to 1 on the row whose _id
     * equals databaseId, so for 42 the selection is "_id = 42". The operation takes effect only
     * when it is run through a ContentResolver batch.
     */
    public static ContentProviderOperation buildStatusUpdate(long databaseId) {
        final Uri uri = FuncColumns.CONTENT_URI;
        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(uri);
        builder.withValue("status", 1);
        builder.withSelection(BaseColumns._ID + " = " + databaseId, null);
        return builder.build();
    }

}
