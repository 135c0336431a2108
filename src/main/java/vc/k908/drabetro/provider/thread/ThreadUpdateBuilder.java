/*
 * Collects thread-table values in the inherited mContentValues through chained setters, each
 * returning this, then update sends them to the content resolver against CONTENT_URI. Setting the
 * same column twice keeps the last value. When no ThreadSelection is given, update sends a null
 * clause and null args, so no where clause is sent.
 */
package vc.k908.drabetro.provider.thread;

import android.content.ContentResolver;
import android.net.Uri;

import vc.k908.drabetro.provider.base.BaseContentValues;

/**
 * Updates the values in {@link ThreadColumns}.
 */
@SuppressWarnings("UnusedDeclaration")
public class ThreadUpdateBuilder extends BaseContentValues
{
  @Override
  public Uri getContentUri()
  {
    return ThreadColumns.CONTENT_URI;
  }

  /**
   * Update row(s) using the values stored by this object and the given selection.
   *
   * @param contentResolver The content resolver to use.
   * @param selection       The selection to use (can be null).
   */
  public int update(ContentResolver contentResolver, ThreadSelection selection)
  {
    // Returns the row count reported by ContentResolver.update.
    return contentResolver.update(
      getContentUri(),
      build(),
      selection == null ? null : selection.getSelection(),
      selection != null ? selection.getSelectionArgs() : null);
  }

  public ThreadUpdateBuilder setThreadId(long value)
  {
    mContentValues.put(ThreadColumns.THREAD_ID, value);
    return this;
  }

  public ThreadUpdateBuilder setMessage(String value)
  {
    mContentValues.put(ThreadColumns.MESSAGE, value);
    return this;
  }

  public ThreadUpdateBuilder setMessageType(int value)
  {
    mContentValues.put(ThreadColumns.MESSAGE_TYPE, value);
    return this;
  }

  /**
   * The boxed Long lets a caller store null in user_id, unlike the primitive setters such as
   * setThreadId and setDate.
   */
  public ThreadUpdateBuilder setUserId(Long value)
  {
    mContentValues.put(ThreadColumns.USER_ID, value);
    return this;
  }

  public ThreadUpdateBuilder setUserPhoto(String value)
  {
    mContentValues.put(ThreadColumns.USER_PHOTO, value);
    return this;
  }

  public ThreadUpdateBuilder setUserCity(String value)
  {
    mContentValues.put(ThreadColumns.USER_CITY, value);
    return this;
  }

  public ThreadUpdateBuilder setUserName(String value)
  {
    // ThreadCursor.getUserName throws when user_name is null, so a null is rejected here before it
    // can be written.
    if (value == null) {
      throw new IllegalArgumentException("userName must not be null");
    }
    mContentValues.put(ThreadColumns.USER_NAME, value);
    return this;
  }

  public ThreadUpdateBuilder setDate(long value)
  {
    mContentValues.put(ThreadColumns.DATE, value);
    return this;
  }

  public ThreadUpdateBuilder setStatus(int value)
  {
    mContentValues.put(ThreadColumns.STATUS, value);
    return this;
  }
}
