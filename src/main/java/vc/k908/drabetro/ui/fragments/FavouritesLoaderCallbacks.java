/*
 * Supplies and consumes the cursor behind the favourites list. LoaderManager calls onCreateLoader
 * to build a CursorLoader over the favourites provider, then onLoadFinished hands each new cursor
 * to deliverCursor, which swaps it into the fragment's adapter, and onLoaderReset empties the
 * adapter. Every callback checks for loader id 2000 before acting.
 */
package vc.k908.drabetro.ui.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import vc.k908.drabetro.provider.favourites.FavouritesColumns;

class FavouritesLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Read for its activity, extId and adapter; the adapter must already exist when a load
     * finishes or resets.
     */
    final FragmentFavourites fragment;

    FavouritesLoaderCallbacks(FragmentFavourites fragmentFavourites) {
        this.fragment = fragmentFavourites;
    }

    @Override // android.support.v4.app.LoaderManager.LoaderCallbacks
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        deliverCursor(loader, cursor);
    }

    /**
     * Returns null for any id other than 2000. Rows are filtered by the fragment's extId as it is
     * when the loader is created, newest date first.
     */
    @Override // android.support.v4.app.LoaderManager.LoaderCallbacks
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        CursorLoader cursorLoader = null;
        if (id == 2000) {
            cursorLoader = new CursorLoader(this.fragment.getActivity());
            cursorLoader.setUri(FavouritesColumns.CONTENT_URI);
            cursorLoader.setProjection(FavouritesColumns.PROJECTION);
            // The id is concatenated into the clause, so an extId of 42 gives "good_id = 42" and
            // no selection arguments are used.
            cursorLoader.setSelection("good_id = " + this.fragment.extId);
            cursorLoader.setSortOrder("date DESC");
        }
        return cursorLoader;
    }

    public void deliverCursor(Loader<Cursor> loader, Cursor cursor) {
        if (loader.getId() == 2000) {
            // A cursor from a loader with any other id is dropped here and never reaches the
            // adapter.
            this.fragment.adapter.changeCursor(cursor);
        }
    }

    @Override // android.support.v4.app.LoaderManager.LoaderCallbacks
    public void onLoaderReset(Loader<Cursor> loader) {
        if (loader.getId() == 2000) {
            // Passing null drops the adapter's hold on the cursor the loader is about to close,
            // leaving the list empty.
            this.fragment.adapter.changeCursor(null);
        }
    }
}
