/*
 * Conversation screen fragment; its whole view comes from BaseFragment, and newInstance builds it
 * without arguments.
 */
package vc.k908.drabetro.ui.new_conversation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vc.k908.drabetro.ui.BaseFragment;

public class ConversationFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Adds nothing over BaseFragment's view, so the layout is whatever the base class
        // inflates.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public static Fragment newInstance() {
        ConversationFragment conversationFragment = new ConversationFragment();
        return conversationFragment;
    }
}
