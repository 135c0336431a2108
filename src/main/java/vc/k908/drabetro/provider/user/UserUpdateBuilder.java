/*
 * Collects user-table values in the inherited mContentValues through chained setters, each
 * returning this, and writes them with update, given either a ContentResolver or a Context whose
 * resolver is used. Both update overloads send the same arguments: CONTENT_URI, the built values,
 * and the selection's clause and args, or nulls when no UserSelection is given, so no where clause
 * is sent. Every setter takes a boxed or array type, so any column can be set to null, and none
 * checks its input, unlike ThreadUpdateBuilder.setUserName.
 */
package vc.k908.drabetro.provider.user;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import vc.k908.drabetro.provider.base.BaseContentValues;

/**
 * Updates the values in {@link UserColumns}.
 */
@SuppressWarnings("UnusedDeclaration")
public class UserUpdateBuilder extends BaseContentValues
{
  @Override
  public Uri getContentUri()
  {
    return UserColumns.CONTENT_URI;
  }

  /**
   * Returns the row count reported by ContentResolver.update.
   */
  public int update(ContentResolver contentResolver, UserSelection selection)
  {
    return contentResolver.update(
      getContentUri(),
      build(),
      selection == null ? null : selection.getSelection(),
      selection != null ? selection.getSelectionArgs() : null);
  }

  /**
   * Same as the resolver overload but gets the ContentResolver from the context on each call; any
   * change to the arguments sent must be made in both overloads.
   */
  public int update(Context context, UserSelection selection)
  {
    return context.getContentResolver().update(
      getContentUri(),
      build(),
      selection == null ? null : selection.getSelection(),
      selection != null ? selection.getSelectionArgs() : null);
  }

  /**
   * Changes the user_id value stored in the rows; to choose which rows are changed, pass a
   * UserSelection built with whereUserIdIn to update instead.
   */
  public UserUpdateBuilder setUserId(Long value)
  {
    mContentValues.put(UserColumns.USER_ID, value);
    return this;
  }

  public UserUpdateBuilder setThreadId(Long value)
  {
    mContentValues.put(UserColumns.THREAD_ID, value);
    return this;
  }

  public UserUpdateBuilder setName(String value)
  {
    mContentValues.put(UserColumns.NAME, value);
    return this;
  }

  public UserUpdateBuilder setLink(String value)
  {
    mContentValues.put(UserColumns.LINK, value);
    return this;
  }

  public UserUpdateBuilder setBigAvatar(String value)
  {
    mContentValues.put(UserColumns.BIG_AVATAR, value);
    return this;
  }

  public UserUpdateBuilder setCity(String value)
  {
    mContentValues.put(UserColumns.CITY, value);
    return this;
  }

  public UserUpdateBuilder setCityId(Integer value)
  {
    mContentValues.put(UserColumns.CITY_ID, value);
    return this;
  }

  public UserUpdateBuilder setPhone(String value)
  {
    mContentValues.put(UserColumns.PHONE, value);
    return this;
  }

  /**
   * Stored as a Float, matching UserCursor.getBalance.
   */
  public UserUpdateBuilder setBalance(Float value)
  {
    mContentValues.put(UserColumns.BALANCE, value);
    return this;
  }

  public UserUpdateBuilder setDealsRating(Integer value)
  {
    mContentValues.put(UserColumns.DEALS_RATING, value);
    return this;
  }

  public UserUpdateBuilder setDealsCount(Integer value)
  {
    mContentValues.put(UserColumns.DEALS_COUNT, value);
    return this;
  }

  public UserUpdateBuilder setOpinions(Integer value)
  {
    mContentValues.put(UserColumns.OPINIONS, value);
    return this;
  }

  public UserUpdateBuilder setPositiveSellerCount(Integer value)
  {
    mContentValues.put(UserColumns.POSITIVE_SELLER_COUNT, value);
    return this;
  }

  public UserUpdateBuilder setNegativeSellerCount(Integer value)
  {
    mContentValues.put(UserColumns.NEGATIVE_SELLER_COUNT, value);
    return this;
  }

  /**
   * Writes the i_am_users_friend column; UserCursor reads it back through getIAmUsersFriend.
   */
  public UserUpdateBuilder setIAmUsersFriend(Boolean value)
  {
    mContentValues.put(UserColumns.IAM_USERS_FRIEND, value);
    return this;
  }

  public UserUpdateBuilder setUserIsMyFriend(Boolean value)
  {
    mContentValues.put(UserColumns.USER_IS_MY_FRIEND, value);
    return this;
  }

  public UserUpdateBuilder setBadUser(Boolean value)
  {
    mContentValues.put(UserColumns.BAD_USER, value);
    return this;
  }

  public UserUpdateBuilder setConfirmed(Boolean value)
  {
    mContentValues.put(UserColumns.CONFIRMED, value);
    return this;
  }

  public UserUpdateBuilder setRewards(String value)
  {
    mContentValues.put(UserColumns.REWARDS, value);
    return this;
  }

  /**
   * The byte array is stored as a blob and read back by UserCursor.getStatistic.
   */
  public UserUpdateBuilder setStatistic(byte[] value)
  {
    mContentValues.put(UserColumns.STATISTIC, value);
    return this;
  }
}
