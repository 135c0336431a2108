package vc.k908.drabetro.provider.user;

import android.database.Cursor;

import vc.k908.drabetro.provider.base.BaseCursor;

@SuppressWarnings("UnusedDeclaration")
public class UserCursor extends BaseCursor
{
  /**
   * Wraps the cursor that UserSelection.query returns. Every getter reads the row that cursor is
   * on.
   */
  public UserCursor(Cursor cursor)
  {
    super(cursor);
  }

  /**
   * Get the value of the {@link UserColumns#USER_ID} column.
   * Can be {@code null}.
   */
  public Long getUserId()
  {
    // Unlike ThreadCursor, no getter in this class throws on NULL. Each returns null, so callers
    // must check before unboxing.
    return getLong(UserColumns.USER_ID);
  }

  /**
   * Get the value of the {@link UserColumns#THREAD_ID} column.
   * Can be {@code null}.
   */
  public Long getThreadId()
  {
    return getLong(UserColumns.THREAD_ID);
  }

  /**
   * Get the value of the {@link UserColumns#NAME} column.
   * Can be {@code null}.
   */
  public String getName()
  {
    return getString(UserColumns.NAME);
  }

  /**
   * Get the value of the {@link UserColumns#LINK} column.
   * Can be {@code null}.
   */
  public String getLink()
  {
    return getString(UserColumns.LINK);
  }

  /**
   * Get the value of the {@link UserColumns#BIG_AVATAR} column.
   * Can be {@code null}.
   */
  public String getBigAvatar()
  {
    return getString(UserColumns.BIG_AVATAR);
  }

  /**
   * Get the value of the {@link UserColumns#CITY} column.
   * Can be {@code null}.
   */
  public String getCity()
  {
    return getString(UserColumns.CITY);
  }

  /**
   * Get the value of the {@link UserColumns#CITY_ID} column.
   * Can be {@code null}.
   */
  public Integer getCityId()
  {
    return getInteger(UserColumns.CITY_ID);
  }

  /**
   * Get the value of the {@link UserColumns#PHONE} column.
   * Can be {@code null}.
   */
  public String getPhone()
  {
    return getString(UserColumns.PHONE);
  }

  /**
   * Get the value of the {@link UserColumns#BALANCE} column.
   * Can be {@code null}.
   */
  public Float getBalance()
  {
    // A NULL balance comes back as null, not 0.0f.
    return getFloat(UserColumns.BALANCE);
  }

  /**
   * Get the value of the {@link UserColumns#DEALS_RATING} column.
   * Can be {@code null}.
   */
  public Integer getDealsRating()
  {
    return getInteger(UserColumns.DEALS_RATING);
  }

  /**
   * Get the value of the {@link UserColumns#DEALS_COUNT} column.
   * Can be {@code null}.
   */
  public Integer getDealsCount()
  {
    return getInteger(UserColumns.DEALS_COUNT);
  }

  /**
   * Get the value of the {@link UserColumns#OPINIONS} column.
   * Can be {@code null}.
   */
  public Integer getOpinions()
  {
    return getInteger(UserColumns.OPINIONS);
  }

  /**
   * Get the value of the {@link UserColumns#POSITIVE_SELLER_COUNT} column.
   * Can be {@code null}.
   */
  public Integer getPositiveSellerCount()
  {
    return getInteger(UserColumns.POSITIVE_SELLER_COUNT);
  }

  /**
   * Get the value of the {@link UserColumns#NEGATIVE_SELLER_COUNT} column.
   * Can be {@code null}.
   */
  public Integer getNegativeSellerCount()
  {
    return getInteger(UserColumns.NEGATIVE_SELLER_COUNT);
  }

  /**
   * Get the value of the {@link UserColumns#IAM_USERS_FRIEND} column.
   * Can be {@code null}.
   */
  public Boolean getIAmUsersFriend()
  {
    // Returns a three-state Boolean: null means no value is stored, which is distinct from false.
    return getBoolean(UserColumns.IAM_USERS_FRIEND);
  }

  /**
   * Get the value of the {@link UserColumns#USER_IS_MY_FRIEND} column.
   * Can be {@code null}.
   */
  public Boolean getUserIsMyFriend()
  {
    return getBoolean(UserColumns.USER_IS_MY_FRIEND);
  }

  /**
   * Get the value of the {@link UserColumns#BAD_USER} column.
   * Can be {@code null}.
   */
  public Boolean isBadUser()
  {
    // Writing if (cursor.isBadUser()) throws a NullPointerException when the column is NULL, so
    // compare with Boolean.TRUE instead.
    return getBoolean(UserColumns.BAD_USER);
  }

  /**
   * Get the value of the {@link UserColumns#CONFIRMED} column.
   * Can be {@code null}.
   */
  public Boolean isConfirmed()
  {
    return getBoolean(UserColumns.CONFIRMED);
  }

  /**
   * Get the value of the {@link UserColumns#REWARDS} column.
   * Can be {@code null}.
   */
  public String getRewards()
  {
    return getString(UserColumns.REWARDS);
  }

  /**
   * Get the value of the {@link UserColumns#STATISTIC} column.
   * Can be {@code null}.
   */
  public byte[] getStatistic()
  {
    // Returns the bytes written by UserUpdateBuilder.setStatistic, or null when the column is
    // NULL.
    return getBlob(UserColumns.STATISTIC);
  }
}
