/*
 * Shared completion listener: when playback ends, it resets and releases the MediaPlayer through
 * ChatSendSoundCallback.releasePlayer, so each finished player frees its resources.
 */
package vc.k908.drabetro.ui.fragments;

import android.media.MediaPlayer;

final class ChatPlayerReleaseListener implements MediaPlayer.OnCompletionListener {
    private static final ChatPlayerReleaseListener instance = new ChatPlayerReleaseListener();

    private ChatPlayerReleaseListener() {
    }

    public static MediaPlayer.OnCompletionListener getInstance() {
        return instance;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        ChatSendSoundCallback.releasePlayer(player);
    }
}
