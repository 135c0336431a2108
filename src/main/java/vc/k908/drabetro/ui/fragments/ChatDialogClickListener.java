/*
 * Dialog listener that captures one message text and, on any button press, passes that text with
 * the dialog and the button index to FragmentChat.copyToClipboard.
 */
package vc.k908.drabetro.ui.fragments;

import android.content.DialogInterface;

final class ChatDialogClickListener implements DialogInterface.OnClickListener {
    private final String text;

    private ChatDialogClickListener(String text) {
        this.text = text;
    }

    public static DialogInterface.OnClickListener create(String text) {
        return new ChatDialogClickListener(text);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FragmentChat.copyToClipboard(text, dialog, which);
    }
}
