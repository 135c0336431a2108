package stubbackend;


/** Test-only access to the stub backend's sessions: whose a token is, and ending every token as an expiry would. */
public final class Sessions {

    private Sessions() {
    }

    public static void expireAll(StubBackend backend) throws ReflectiveOperationException {
        Store store = backend.store;
        synchronized (store) {
            store.tokens.clear();
        }
    }

    /** The e-mail of the account this access token signs in, or null. */
    public static String email(StubBackend backend, String token) throws ReflectiveOperationException {
        Store store = backend.store;
        synchronized (store) {
            Long id = store.tokens.get(token);
            return id == null ? null : store.users.get(id).email;
        }
    }
}
