/*
 * Shared RxJava action that casts each emitted value to Void and passes it to the static
 * FragmentChat.onVoidResult.
 */
package vc.k908.drabetro.ui.fragments;

final class ChatLoadedAction implements rx.functions.Action1 {
    private static final ChatLoadedAction instance = new ChatLoadedAction();

    private ChatLoadedAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        FragmentChat.onVoidResult((Void) obj);
    }
}
