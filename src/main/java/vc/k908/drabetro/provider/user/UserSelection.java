/*
 * Builds a filter on the user table through the inherited BaseSelection and runs it as a content
 * query, wrapping the result in a UserCursor. Unlike ThreadSelection, both query methods take a
 * Context and get its ContentResolver themselves.
 */
package vc.k908.drabetro.provider.user;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import vc.k908.drabetro.provider.base.BaseSelection;

@SuppressWarnings({"UnusedDeclaration", "Recycle"})
public class UserSelection extends BaseSelection<UserSelection>
{
  @Override
  protected Uri getContentUri()
  {
    return UserColumns.CONTENT_URI;
  }

  public UserCursor query(Context context, String[] projection)
  {
    ContentResolver contentResolver = context.getContentResolver();
    Cursor cursor = contentResolver.query(getQueryUri(), projection, getSelection(), getSelectionArgs(), getSortOrder());
    // ContentResolver.query may return null; that null is passed on unwrapped, so callers must
    // check for it.
    if (cursor == null)
    {
      return null;
    } else
    {
      return new UserCursor(cursor);
    }
  }

  public UserCursor query(Context context)
  {
    // A null projection requests every column.
    return query(context, null);
  }

  public UserSelection whereUserIdIn(Long... values)
  {
    // Boxed Longs go straight to addEquals, whereas ThreadSelection converts its primitive arrays
    // first.
    addEquals(UserColumns.USER_ID, values);
    return this;
  }
}
