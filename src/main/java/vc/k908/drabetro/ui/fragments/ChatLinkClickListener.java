/*
 * Handles internal user links in chat text: it opens the linked user's profile from the chat's
 * activity, then logs a "link | internal" analytics event with the username.
 */
package vc.k908.drabetro.ui.fragments;

import drabetro.support.Analytics;
import vc.k908.drabetro.ui.misc.DrabetroTextView;
import vc.k908.drabetro.ui.profile.ProfileActivity;

class ChatLinkClickListener implements DrabetroTextView.LinkListener {
    final FragmentChat chat;

    ChatLinkClickListener(FragmentChat chat) {
        this.chat = chat;
    }

    @Override
    public void onLink(long userId, String username) {
        ProfileActivity.start(chat.getActivity(), userId);
        Analytics.sendAppEvent("link | internal", username);
    }
}
