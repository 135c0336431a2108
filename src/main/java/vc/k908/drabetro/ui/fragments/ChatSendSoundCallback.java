/*
 * Subscriber for sending a chat message. On success, while the chat is resumed, it plays a send
 * sound and fills in a missing thread id. On error, it deletes the message text.
 */
package vc.k908.drabetro.ui.fragments;

import android.media.MediaPlayer;

import vc.k908.drabetro.R;
import vc.k908.drabetro.network.ActionSubscriber;

class ChatSendSoundCallback extends ActionSubscriber<Long> {
    final FragmentChat chat;
    final String text;

    ChatSendSoundCallback(FragmentChat chat, String tag, String text) {
        super(tag);
        this.text = text;
        this.chat = chat;
    }

    @Override
    public void onNext(Long o) {
        handleResult(o);
    }

    public void handleResult(Long data) {
        super.onNext(data);
        if(chat.isResumed()) {
            MediaPlayer player = MediaPlayer.create(chat.getActivity(), R.raw.send_message);
            // Frees the player once the sound ends, through releasePlayer.
            player.setOnCompletionListener(ChatPlayerReleaseListener.getInstance());
            player.start();
            // A threadId of 0 is replaced by the returned id, for example 42, and loader 2015
            // restarts so it reloads with the new value.
            if (chat.threadId == 0) {
                chat.threadId = data;
                chat.getLoaderManager().restartLoader(2015, null, chat);
            }
        }
    }

    static void releasePlayer(MediaPlayer mediaPlayer) {
        mediaPlayer.reset();
        mediaPlayer.release();
    }

    @Override
    public void onError(Throwable th) {
        super.onError(th);
        chat.deleteMessage(text);
    }
}
