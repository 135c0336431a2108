/*
 * Watches the chat message list's scroll state, so a scroll started by the user hides the keyboard
 * and stops the list from auto-scrolling.
 */
package vc.k908.drabetro.ui.fragments;

import android.widget.AbsListView;
import android.widget.ListView;

import vc.k908.drabetro.support.util.AndroidUtils;

class ChatScrollListener implements AbsListView.OnScrollListener {
    final BaseChatFragment fragment;

    ChatScrollListener(BaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only a touch drag or a fling counts here; the idle state changes nothing.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL || scrollState == SCROLL_STATE_FLING) {
            // Normal transcript mode scrolls to new items only when the last item is already
            // visible, so new messages no longer pull the user away from older ones.
            if (fragment.messageList.getTranscriptMode() == ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL) {
                fragment.messageList.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
            }
            AndroidUtils.hideKeyboard(fragment.getActivity(), fragment.messageField);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
