/*
 * When run, this task reschedules the chat's refreshRunnable on the shared static handler after
 * delay milliseconds, 15000 by default; with debug enabled it also shows the soft keyboard.
 */
package vc.k908.drabetro.ui.fragments;

import vc.k908.drabetro.DrabetroApp;

class ChatRefreshRunnable implements Runnable {
    final FragmentChat chat;
    int delay;

    ChatRefreshRunnable(FragmentChat chat) {
        this.chat = chat;

        this.delay = 15000;
    }

    @Override
    public void run() {
        if(DrabetroApp.isDebugEnabled()) {
            chat.showSoftKeyboard();
        }
        FragmentChat.handler.postDelayed(chat.refreshRunnable, delay);
    }
}
