package vc.k908.drabetro.customs;

import android.content.Context;
import android.database.Cursor;

/**
 * Lets subclasses inspect each loaded cursor in processCursor before it is returned.
 */
public abstract class CursorLoaderBase extends android.support.v4.content.i
{
	@Override
	public Object loadInBackground()
	{
		// Background loading goes through a() so processCursor always runs on the result.
		return a();
	}

	@Override
	public Cursor a()
	{
		Cursor c = super.a();
		processCursor(c);
		return c;
	}

	protected abstract void processCursor(Cursor c);

	public CursorLoaderBase(Context context)
	{
		super(context);
	}
}
