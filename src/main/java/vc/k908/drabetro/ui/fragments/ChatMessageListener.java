/*
 * Ad click listener for ChatAdapter that forwards the item id, user id and text to
 * FragmentChat.openItemActivity.
 */
package vc.k908.drabetro.ui.fragments;

import vc.k908.drabetro.adapters.ChatAdapter;

final class ChatMessageListener implements ChatAdapter.AdClickListener {
    private final FragmentChat fragment;

    private ChatMessageListener(FragmentChat fragment) {
        this.fragment = fragment;
    }

    /**
     * Creates a new listener per call for the given fragment.
     */
    public static ChatAdapter.AdClickListener create(FragmentChat fragment) {
        return new ChatMessageListener(fragment);
    }

    @Override
    public void onAdClicked(long id, Long userId, String text) {
        fragment.openItemActivity(id, userId, text);
    }
}
