/*
 * Holds one shared Action1, built by the static block when the class loads. It treats each value
 * it receives as a Throwable and hands it to ChatNotifier.logError.
 */
package drabetro.support;

/**
 * Stateless shared instance that passes stream errors to ChatNotifier.logError.
 */
final class ChatNotifierErrorAction implements rx.functions.Action1 {
    private static final ChatNotifierErrorAction INSTANCE;

    private ChatNotifierErrorAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object arg0) {
        // A value that is not a Throwable fails here with ClassCastException.
        ChatNotifier.logError((Throwable) arg0);
    }

    static {
        INSTANCE = new ChatNotifierErrorAction();
    }
}
