package stubbackend;

import org.junit.rules.ExternalResource;

/**
 * A stub backend of its own for each test: started on a free port before the test (and before its
 * @Before methods), stopped after it. The test's background work (the app's RxJava threads) ends
 * with it, as it would with the app's process, so that none of it posts into the next test. Used as
 * {@code @Rule public final BackendRule backendRule = new BackendRule();}.
 */
public final class BackendRule extends ExternalResource {

    private StubBackend backend;

    @Override
    protected void before() {
        backend = StubBackend.start(0);
    }

    @Override
    protected void after() {
        backend.stop();
        rx.schedulers.Schedulers.shutdown();
        long end = System.currentTimeMillis() + 10_000;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Rx")) {
                try {
                    thread.join(Math.max(1, end - System.currentTimeMillis()));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        rx.schedulers.Schedulers.start();
    }

    /** The running backend. */
    public StubBackend backend() {
        return backend;
    }
}
