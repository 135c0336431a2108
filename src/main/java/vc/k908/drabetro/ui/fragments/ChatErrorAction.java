package vc.k908.drabetro.ui.fragments;

/**
 * Shared stateless action. Each emitted value is cast to Throwable for FragmentChat.onError.
 */
final class ChatErrorAction implements rx.c.b_2 {
    private static final ChatErrorAction instance = new ChatErrorAction();

    private ChatErrorAction() {
    }

    public static rx.c.b_2 getInstance() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        FragmentChat.onError((Throwable) obj);
    }
}
