package vc.k908.drabetro.provider.thread;

import android.database.Cursor;

import vc.k908.drabetro.provider.base.BaseCursor;

@SuppressWarnings("UnusedDeclaration")
/**
 * Chats with users
 */
public class ThreadCursor extends BaseCursor {

    /**
     * Wraps the cursor that ThreadSelection.query returns. The getters below read whichever row
     * that cursor is on.
     */
    public ThreadCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Get the value of the {@link ThreadColumns#THREAD_ID} column.
     *
     * @throws NullPointerException if the value is null.
     */
    public long getThreadId() {
        // A NULL thread_id comes back as a null Long. It is turned into a NullPointerException
        // rather than being unboxed to a silent 0.
        Long value = getLong(ThreadColumns.THREAD_ID);
        if (value == null) {
            throw new NullPointerException("The value of 'thread_id' in the database was null, which is not allowed according to the model definition");
        }
        return value;
    }

    /**
     * Get the value of the {@link ThreadColumns#MESSAGE} column.
     * Can be {@code null}.
     */
    public String getMessage() {
        return getString(ThreadColumns.MESSAGE);
    }

    /**
     * Get the value of the {@link ThreadColumns#MESSAGE_TYPE} column.
     *
     * @throws NullPointerException if the value is null.
     */
    public int getMessageType() {
        // message_type is required, so a NULL value throws instead of reading as 0.
        Integer value = getInteger(ThreadColumns.MESSAGE_TYPE);
        if (value == null) {
            throw new NullPointerException("The value of 'message_type' in the database was null, which is not allowed according to the model definition");
        }
        return value;
    }

    /**
     * Get the value of the {@link ThreadColumns#USER_ID} column.
     * Can be {@code null}.
     */
    public Long getUserId() {
        // user_id is nullable and is returned boxed, so callers must check for null before
        // unboxing.
        return getLong(ThreadColumns.USER_ID);
    }

    /**
     * Get the value of the {@link ThreadColumns#USER_PHOTO} column.
     * Can be {@code null}.
     */
    public String getUserPhoto() {
        return getString(ThreadColumns.USER_PHOTO);
    }

    /**
     * Get the value of the {@link ThreadColumns#USER_NAME} column.
     *
     * @throws NullPointerException if the value is null.
     */
    public String getUserName() {
        // user_name is required on read as well. ThreadUpdateBuilder.setUserName also refuses to
        // write null.
        String value = getString(ThreadColumns.USER_NAME);
        if (value == null) {
            throw new NullPointerException("The value of 'user_name' in the database was null, which is not allowed according to the model definition");
        }
        return value;
    }

    /**
     * Get the value of the {@link ThreadColumns#DATE} column.
     *
     * @throws NullPointerException if the value is null.
     */
    public long getDate() {
        // date is required, so a NULL value throws rather than reading as 0.
        Long value = getLong(ThreadColumns.DATE);
        if (value == null) {
            throw new NullPointerException("The value of 'date' in the database was null, which is not allowed according to the model definition");
        }
        return value;
    }

    /**
     * Get the value of the {@link ThreadColumns#STATUS} column.
     *
     * @throws NullPointerException if the value is null.
     */
    public int getStatus() {
        Integer value = getInteger(ThreadColumns.STATUS);
        if (value == null) {
            throw new NullPointerException("The value of 'status' in the database was null, which is not allowed according to the model definition");
        }
        return value;
    }
}
