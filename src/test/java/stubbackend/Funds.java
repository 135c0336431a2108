package stubbackend;


/**
 * Test-only access to the stub backend's accounts: credits a balance (nothing in the app or its
 * settings can) and reads what the backend holds for a user.
 */
public final class Funds {

    private Funds() {
    }

    /** Adds the amount to the balance of the account with this e-mail. */
    public static void credit(StubBackend backend, String email, double amount) {
        Store store = backend.store;
        synchronized (store) {
            user(store, email).balance += amount;
        }
    }

    public static double balance(StubBackend backend, String email) {
        Store store = backend.store;
        synchronized (store) {
            return user(store, email).balance;
        }
    }

    /** The payment-site cookie the backend hands out for this account. */
    public static String cookie(StubBackend backend, String email) {
        Store store = backend.store;
        synchronized (store) {
            return user(store, email).cookie;
        }
    }

    /** The push token last saved for this account (save-token), or null. */
    public static String deviceToken(StubBackend backend, String email) {
        Store store = backend.store;
        synchronized (store) {
            return user(store, email).deviceToken;
        }
    }

    private static Store.User user(Store store, String email) {
        for (Store.User u : store.users.values()) {
            if (email.equalsIgnoreCase(u.email)) {
                return u;
            }
        }
        throw new IllegalArgumentException("no account " + email);
    }
}
