package drabetro.support;

/**
 * Stateless shared instance that passes stream errors to ChatNotifier.logError.
 */
final class ErrorLogAction2 implements rx.functions.Action1 {
    private static final ErrorLogAction2 INSTANCE;

    private ErrorLogAction2() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object arg0) {
        ChatNotifier.logError((Throwable) arg0);
    }

    static {
        INSTANCE = new ErrorLogAction2();
    }
}
