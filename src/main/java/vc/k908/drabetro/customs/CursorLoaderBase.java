/*
 * Extends the support CursorLoader so each cursor loaded in the background passes through the
 * subclass hook processCursor before it is returned.
 */
package vc.k908.drabetro.customs;

import android.content.Context;
import android.database.Cursor;

public abstract class CursorLoaderBase extends android.support.v4.content.CursorLoader
{
	@Override
	public Cursor loadInBackground()
	{
		Cursor c = super.loadInBackground();
		processCursor(c);
		return c;
	}

	protected abstract void processCursor(Cursor c);

	public CursorLoaderBase(Context context)
	{
		super(context);
	}
}
