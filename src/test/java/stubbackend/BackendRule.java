package stubbackend;

import org.junit.rules.ExternalResource;

/**
 * A stub backend of its own for each test: started on a free port before the test (and before its
 * @Before methods), stopped after it. Used as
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
    }

    /** The running backend. */
    public StubBackend backend() {
        return backend;
    }
}
