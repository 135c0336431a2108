/*
 * Shared RxJava error action that casts each error to Throwable and hands it to the static
 * FragmentChat.onError.
 */
package vc.k908.drabetro.ui.fragments;

final class ChatErrorAction implements rx.functions.Action1 {
    private static final ChatErrorAction instance = new ChatErrorAction();

    private ChatErrorAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        FragmentChat.onError((Throwable) obj);
    }
}
