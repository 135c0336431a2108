/*
 * Feeds broadcast messages from the content provider into FragmentBroadcastChat's list through a
 * cursor loader. The loader selects rows whose broadcast_id equals the fragment's broadcastId when
 * the loader is created, and sorts them oldest first. Each finished load swaps the cursor into
 * pendingAdapter, tells the message list how many rows arrived, and then clears the fragment's
 * one-shot isEditable flag.
 */
package vc.k908.drabetro.ui.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import vc.k908.drabetro.provider.broadcast.BroadcastContract;
import vc.k908.drabetro.support.prefs.AppPrefs;

class BroadcastChatLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    final FragmentBroadcastChat chatFragment;

    BroadcastChatLoaderCallbacks(final FragmentBroadcastChat fragment) {
        this.chatFragment = fragment;
    }

    @Override
    public Loader<Cursor> onCreateLoader(final int i, final Bundle bundle) {
        final CursorLoader loader = new CursorLoader(chatFragment.getActivity());
        loader.setUri(BroadcastContract.CONTENT_URI);
        loader.setProjection(BroadcastContract.PROJECTION);
        loader.setSelection("broadcast_id = ?");
        // broadcastId is read only here, so a changed id takes effect only after the loader is
        // restarted.
        loader.setSelectionArgs(new String[] {chatFragment.broadcastId});
        loader.setSortOrder("date ASC");
        return loader;
    }

    @Override
    public void onLoadFinished(final Loader<Cursor> loader, final Cursor cursor) {
        final boolean hasMore = AppPrefs.isBroadcastEnabled(chatFragment.broadcastId);
        chatFragment.messagesAdapter.setLoading(hasMore);
        chatFragment.onStickersVisibilityChanged(true);
        chatFragment.getMessageList().setEditable(chatFragment.isEditable);
        final Cursor oldCursor = chatFragment.pendingAdapter.swapCursor(cursor);
        if (oldCursor != null) {
            // Row difference between two loads: for example, 50 new rows after 20 old rows gives
            // 30. The first load has no old cursor and reports nothing.
            final int added = cursor.getCount() - oldCursor.getCount();
            oldCursor.close();

            chatFragment.getMessageList().onMessagesAdded(added, hasMore, chatFragment.isEditable);
        }
        // Cleared after use, so only the load that follows a successful create or flag response is
        // passed on as editable.
        chatFragment.isEditable = false;
    }

    @Override
    public void onLoaderReset(Loader loader) {
        chatFragment.pendingAdapter.changeCursor(null);
    }
}
