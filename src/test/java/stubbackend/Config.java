package stubbackend;

import com.google.gson.JsonObject;


/** Test-only access to the stub backend's app configuration ({v}/config). */
public final class Config {

    private Config() {
    }

    /** Sets config.&lt;section&gt;.show_up, e.g. showUp(backend, "origin", true). */
    public static void showUp(StubBackend backend, String section, boolean value) {
        Store store = backend.store;
        synchronized (store) {
            JsonObject part = new JsonObject();
            part.addProperty("show_up", value);
            store.config.add(section, part);
        }
    }
}
